/*
 * The envelope fields feed BaseModel's isNull and getErrorMsg. data holds two things at once: the
 * user's current points and the goods on this page. Gson fills all of them by field name, so the
 * getter name getmMyscore has no effect on parsing.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET welfares: the user's points and one page of goods to exchange them for.
 */
public class ConvertibityData extends BaseModel {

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

        /**
         * Gson matches the JSON key mMyscore exactly, leading m included, since no SerializedName
         * annotation renames it.
         */
        private String mMyscore;
        private List<WelfaresBean> welfares;

        public String getmMyscore() {
            return mMyscore;
        }

        public List<WelfaresBean> getWelfares() {
            return welfares;
        }

        public static class WelfaresBean {

            private String id;
            private String title;
            private String image;
            /**
             * The cost in points, as a string; comparing it with mMyscore takes a parse of both
             * values.
             */
            private String goalCoin;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getGoalCoin() {
                return goalCoin;
            }
        }
    }
}
