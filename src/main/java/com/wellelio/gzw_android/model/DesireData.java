/*
 * As in DesireCommsData, the outer class and DataBean declare no fields and do not extend
 * BaseModel, so this type cannot act as an envelope itself. Only WelfaresBean carries data, and it
 * is read-only after Gson fills it by name.
 */
package com.wellelio.gzw_android.model;

/**
 * Reply of GET welfares with a type; only DesireAdapter, which nothing uses, reads its items.
 */
public class DesireData {

    public static class DataBean {

        public static class WelfaresBean {

            private String title;
            private String image;
            private String time;
            private String peopleNumber;
            /**
             * goalBean and raisedBean are strings, so a progress ratio needs both parsed and a
             * guard against a goal of 0.
             */
            private String goalBean;
            private String raisedBean;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getTime() {
                return time;
            }

            public String getPeopleNumber() {
                return peopleNumber;
            }

            public String getGoalBean() {
                return goalBean;
            }

            public String getRaisedBean() {
                return raisedBean;
            }
        }
    }
}
