/*
 * Gson fills the three top-level fields from the reply JSON by name, and BaseModel reads
 * returnValue and error through the getters, so a reply whose returnValue stays 0 counts as empty.
 * Each DataBean is one category holding its own list of VediosBean entries. Each VediosBean
 * carries what a list row and a player use for one video. Only VediosBean has setters, so the
 * outer two classes cannot be changed once parsed.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET course/vedio2: the videos grouped by category; data is a list of categories.
 */
public class AliVideoData extends BaseModel {

    /**
     * Backs getReturnValue, which BaseModel.isNull tests. It stays 0 when the key is absent, so
     * any nonzero code, success or not, makes the reply count as present.
     */
    private int returnValue;
    private String error;
    /**
     * Null when the reply has no data key, while an empty JSON array gives an empty list, so a
     * loop over categories has to tell the two apart.
     */
    private List<DataBean> data;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String categoryId;
        private String categoryName;
        /**
         * The videos of this category, in the order the reply lists them; null if the key is
         * missing.
         */
        private List<VediosBean> vedios;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<VediosBean> getVedios() {
            return vedios;
        }

        /** Adapters copy these field by field into preview lists, hence the setters. */
        public static class VediosBean {

            private String vedioId;
            private String title;
            private String imageUrl;
            private String vedioUrl;
            /**
             * visitors, residenceTime, reward and commentCount arrive as strings, so any
             * arithmetic needs a parse, and that parse throws NumberFormatException on a null or
             * non-numeric value.
             */
            private String visitors;
            private String residenceTime;
            /** 0: a plain video at vedioUrl; otherwise an Aliyun video (yunVideoId). */
            private int type;
            /**
             * Read only when type is not 0, by the rule on type; when type is 0 the source is
             * vedioUrl instead.
             */
            private String yunVideoId;
            /**
             * accessKeyId and accessKeySecret are kept exactly as the reply gives them; nothing in
             * this class derives or checks them.
             */
            private String accessKeyId;
            private String accessKeySecret;
            private String reward;
            private String commentCount;
            /**
             * A string as the reply formats it; no date parsing happens here.
             */
            private String time;

            public String getVedioId() {
                return vedioId;
            }

            public void setVedioId(String vedioId) {
                this.vedioId = vedioId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getVedioUrl() {
                return vedioUrl;
            }

            public void setVedioUrl(String vedioUrl) {
                this.vedioUrl = vedioUrl;
            }

            public String getVisitors() {
                return visitors;
            }

            public void setVisitors(String visitors) {
                this.visitors = visitors;
            }

            public String getResidenceTime() {
                return residenceTime;
            }

            public void setResidenceTime(String residenceTime) {
                this.residenceTime = residenceTime;
            }

            public int getType() {
                return type;
            }

            /**
             * A copied entry plays from the right source only if type is copied together with the
             * field it selects: vedioUrl for 0, yunVideoId for anything else.
             */
            public void setType(int type) {
                this.type = type;
            }

            public String getYunVideoId() {
                return yunVideoId;
            }

            public void setYunVideoId(String yunVideoId) {
                this.yunVideoId = yunVideoId;
            }

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
