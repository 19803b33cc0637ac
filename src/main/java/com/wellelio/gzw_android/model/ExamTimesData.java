package com.wellelio.gzw_android.model;

/**
 * Reply of GET examination/complete: how many attempts the user has made.
 */
public class ExamTimesData extends BaseModel {

    private int returnValue;
    private String error;
    private DataBean data;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String times;

        public String getTimes() {
            return times;
        }
    }
}
