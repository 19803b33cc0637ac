/*
 * Gson fills data.list with ListBean records by field name, and each record carries studyModule,
 * earnCoin and time as strings.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET user/myStudyRecord: one page of the user's point records.
 */
public class MystudyData extends BaseModel {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String studyModule;
            /**
             * earnCoin stays a string, so summing records takes a parse of each, and a null or
             * non-numeric value throws.
             */
            private String earnCoin;
            private String time;

            public String getStudyModule() {
                return studyModule;
            }

            public String getEarnCoin() {
                return earnCoin;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
