/*
 * Gson fills data.list with one ListBean per exchange, and BaseModel reads the envelope. Unlike
 * the other entry fields, status is an int, so a missing key reads as 0 instead of null.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET welfares/myWelfares: one page of the user's exchanges, for MyRecordActivity.
 */
public class MyRecordData extends BaseModel {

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

            private String title;
            private String image;
            /**
             * goalScore and time stay strings as sent.
             */
            private String goalScore;
            private String time;
            /** 0 not yet collected, otherwise collected. */
            private int status;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getGoalScore() {
                return goalScore;
            }

            public String getTime() {
                return time;
            }

            /**
             * An absent status gives 0, which the rule on status reads as not yet collected; any
             * other value, 1 or higher or negative, counts as collected.
             */
            public int getStatus() {
                return status;
            }
        }
    }
}
