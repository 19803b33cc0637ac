/*
 * Holds one activity's detail: a status code, an error text and a DataBean with the activity's
 * text fields and its image list. Callers read it top-down, getData() first and then the DataBean
 * getters, and reach pictures through getImages() and each ImagesBean's getImageUrl(). The class
 * has only getters, so every field keeps its Java default (0 or null) unless the reply fills it.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET organizations/info and organizations/careful/info: one activity.
 */
public class OrgnizeDetailData extends BaseModel {

    /**
     * The status is an int that defaults to 0, so a reply without this key reads the same as one
     * that sends 0.
     */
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

        private String title;
        private String startTime;
        private String endTime;
        private String leadMan;
        private String address;
        private String phone;
        /**
         * Counts and the score are Strings rather than numbers, so a caller doing arithmetic must
         * parse them and handle null or non-numeric text itself.
         */
        private String likeCount;
        private String signPeople;
        private String score;
        /** "0" when the user has already liked it. */
        private String isLike;
        private List<ImagesBean> images;

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLeadMan() {
            return leadMan;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getSignPeople() {
            return signPeople;
        }

        public String getScore() {
            return score;
        }

        public String getIsLike() {
            return isLike;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
