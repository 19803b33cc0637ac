/*
 * Wraps one page of style shows: a status, an error and a DataBean whose styleshows list has one
 * StyleshowsBean per item, with id, title, picture, like score, visitor count and a follow flag.
 * Every item field is a String with only a getter, so the beans cannot be changed once they are
 * built.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET styleshow: one page of style shows.
 */
public class StyleshowData extends BaseModel {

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

        private List<StyleshowsBean> styleshows;

        public List<StyleshowsBean> getStyleshows() {
            return styleshows;
        }

        public static class StyleshowsBean {

            private String styleshowsId;
            private String title;
            private String image;
            private String scoreLike;
            private String visitors;
            /**
             * The follow flag is text, so a caller tests it with a string comparison, and its key
             * keeps the spelling it has here.
             */
            private String isAvaiableFollow;

            public String getStyleshowsId() {
                return styleshowsId;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getScoreLike() {
                return scoreLike;
            }

            public String getVisitors() {
                return visitors;
            }

            public String getIsAvaiableFollow() {
                return isAvaiableFollow;
            }
        }
    }
}
