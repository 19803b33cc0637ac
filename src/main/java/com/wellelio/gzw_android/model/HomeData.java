/*
 * One reply feeds four separate sections, each a list in DataBean, and the lists are independent:
 * one can be null or empty while the others are full. Gson fills them by name, and BaseModel's
 * isNull looks only at returnValue, so a reply with returnValue set but no data passes that check
 * while getData returns null. PicturesBean repeats NewslistData's PicturesBean except for time, so
 * the banner and the news list are built from different types.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET home/homeInfomation: banner news, broadcasts, featured activities and style shows of
 * the home tab (IndexFragment).
 */
public class HomeData extends BaseModel {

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
         * Banner entries; a null or empty list leaves the banner with nothing to page through.
         */
        private List<PicturesBean> pictures;
        /**
         * Titles only, in reply order.
         */
        private List<BroadcastingBean> broadcasting;
        private List<PublishBean> publish;
        private List<StyleshowsBean> styleshows;

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public List<BroadcastingBean> getBroadcasting() {
            return broadcasting;
        }

        public List<PublishBean> getPublish() {
            return publish;
        }

        public List<StyleshowsBean> getStyleshows() {
            return styleshows;
        }

        /** A banner entry: a hot-news item, opened in WebActivity. */
        public static class PicturesBean {

            /**
             * Identifies the news item; readtime, maxTimes and score travel with it as strings.
             */
            private String id;
            private String title;
            private String picUrl;
            private String readtime;
            private String maxTimes;
            private String score;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getReadtime() {
                return readtime;
            }

            public String getMaxTimes() {
                return maxTimes;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * Carries a single title, with no id, whereas BroadcastListData's entries add id, time,
         * readtime and score.
         */
        public static class BroadcastingBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }

        /** A featured activity; publishId is an organisation id. */
        public static class PublishBean {

            private String publishId;
            private String title;
            private String description;
            private String picUrl;
            private String time;
            /**
             * The key is likesCount here but likeCount in OrgnizeData; Gson needs each one to
             * match its own reply's JSON key exactly.
             */
            private String likesCount;

            public String getPublishId() {
                return publishId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTime() {
                return time;
            }

            public String getLikesCount() {
                return likesCount;
            }
        }

        public static class StyleshowsBean {

            /**
             * styleshowsId names the show; scoreLike and time stay strings as sent.
             */
            private String styleshowsId;
            private String title;
            private String image;
            private String scoreLike;
            private String time;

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

            public String getTime() {
                return time;
            }
        }
    }
}
