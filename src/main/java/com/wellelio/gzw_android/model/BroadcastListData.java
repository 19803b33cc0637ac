/*
 * Gson maps the envelope fields and data by name, and BaseModel reads returnValue and error
 * through the getters here. The broadcasts of the page sit one level down, in data.pictures, so a
 * caller goes through getData and then getPictures, and either may be null if its key is missing.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET home/homeBroadcastingList: one page of broadcasts.
 */
public class BroadcastListData extends BaseModel {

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

        private List<PicturesBean> pictures;

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public static class PicturesBean {

            private String id;
            private String title;
            private String time;
            /**
             * readtime and score stay strings as sent; no parsing or defaulting happens in this
             * class.
             */
            private String readtime;
            private String score;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getReadtime() {
                return readtime;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
