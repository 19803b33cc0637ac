/*
 * Models the article reply as categories that hold articles: a status and error, then a list of
 * DataBean entries, each with a category id, a name and a HardworksBean list. Code walks getData()
 * and then getHardworks() for each category. The article bean has a setter for every field, so it
 * also works as a row object whose like state and counts can be changed locally.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET hardwork: the articles grouped by category; data is a list of categories.
 */
public class SixlistData extends BaseModel {

    private int returnValue;
    private String error;
    /**
     * The list is null unless it is filled. An empty list and a missing list both leave nothing to
     * show, but they need separate checks.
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
        private List<HardworksBean> hardworks;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<HardworksBean> getHardworks() {
            return hardworks;
        }

        /** Adapters copy these field by field into preview lists, hence the setters. */
        public static class HardworksBean {

            private String id;
            private String title;
            private String visitors;
            private String time;
            private String commentNum;
            private String availableComment;
            /**
             * likes holds the count as text, for example "12", while islike holds the like state
             * as an int. They are separate fields, so changing one with its setter leaves the
             * other as it was.
             */
            private String likes;
            /** 0 when the user has not liked it yet. */
            private int islike;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVisitors() {
                return visitors;
            }

            public void setVisitors(String visitors) {
                this.visitors = visitors;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getAvailableComment() {
                return availableComment;
            }

            public void setAvailableComment(String availableComment) {
                this.availableComment = availableComment;
            }

            public String getLikes() {
                return likes;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public int getIslike() {
                return islike;
            }

            /**
             * Any int is accepted here, and this class gives no meaning to values other than the 0
             * noted on the field.
             */
            public void setIslike(int islike) {
                this.islike = islike;
            }
        }
    }
}
