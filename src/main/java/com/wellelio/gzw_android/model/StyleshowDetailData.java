/*
 * Holds a style show's detail: a status, an error and a DataBean whose styleshows list carries
 * StyleshowsBean items with the show's text, time, scores, flags and picture strings. A caller
 * that wants the single show reads element 0, which first needs the list to be non-null and
 * non-empty. Both replies are read through the same getters.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET styleshow/detail (a one-element list) and of POST styleshow/follow/put.
 */
public class StyleshowDetailData extends BaseModel {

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

            private String id;
            /**
             * score is a separate String from myscore. Nothing here relates the two, and each must
             * be parsed before any arithmetic.
             */
            private String score;
            /** The user's points. */
            private String myscore;
            private String scoreLike;
            private String isAvaiableFollow;
            /** "0" when the user has already liked it. */
            private String isLike;
            private String title;
            private String time;
            private String content;
            /**
             * Images are plain Strings here, unlike OrgnizeDetailData, where each image is wrapped
             * in a bean.
             */
            private List<String> images;

            public String getId() {
                return id;
            }

            public String getScore() {
                return score;
            }

            public String getMyscore() {
                return myscore;
            }

            public String getScoreLike() {
                return scoreLike;
            }

            public String getIsAvaiableFollow() {
                return isAvaiableFollow;
            }

            public String getIsLike() {
                return isLike;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
