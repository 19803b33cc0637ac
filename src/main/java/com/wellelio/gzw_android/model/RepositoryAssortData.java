/*
 * Models the knowledge-base reply as a two-level tree: a top-level status and error, then a list
 * of DataBean categories, each with an id, a name and a list of RepositorysBean articles. A screen
 * walks getData() and then each category's getRepositorys() to build grouped rows. Unlike the
 * outer types, the article bean is mutable, so the same class also serves as a row that code fills
 * in by hand.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET course/repositorys2: the knowledge-base articles grouped by category; data is a
 * list of categories.
 */
public class RepositoryAssortData extends BaseModel {

    private int returnValue;
    private String error;
    /**
     * The data is a list, not a single object: an empty list means there are no categories, while
     * null means nothing filled the field.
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
         * The article list stays null until it is filled, so code looping over the articles of a
         * category has to check it first.
         */
        private List<RepositorysBean> repositorys;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<RepositorysBean> getRepositorys() {
            return repositorys;
        }

        /** Adapters copy these field by field into preview lists, hence the setters. */
        public static class RepositorysBean {

            private String repositoryId;
            private String title;
            private String visitors;
            private String time;
            /**
             * commentCount and commentNum are two separate fields with no link in this class, so
             * setting one does not change the other.
             */
            private String commentCount;
            private String commentNum;
            private String reward;
            /**
             * availableComment is a String too, so any yes/no test on it is a string comparison
             * that the caller makes.
             */
            private String availableComment;

            public String getRepositoryId() {
                return repositoryId;
            }

            public void setRepositoryId(String repositoryId) {
                this.repositoryId = repositoryId;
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

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public String getAvailableComment() {
                return availableComment;
            }

            public void setAvailableComment(String availableComment) {
                this.availableComment = availableComment;
            }
        }
    }
}
