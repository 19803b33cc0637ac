package com.wellelio.gzw_android.model;

/**
 * Reply of POST home/getScore: the user's points, shown on the exchange tab.
 */
public class ScoreData extends BaseModel {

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

        private String score;

        public String getScore() {
            return score;
        }
    }
}
