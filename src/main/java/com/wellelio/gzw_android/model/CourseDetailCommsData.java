/*
 * One model serves both comment lists, so the two replies share one shape: data.comments holding
 * CommentsBean entries. Gson fills fields by name, and BaseModel treats a reply whose returnValue
 * stays 0 as absent. No class here has a setter, so parsed comments cannot be changed in place.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET course/repositorys/info/comments and hardwork/comments: one page of comments.
 */
public class CourseDetailCommsData extends BaseModel {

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
         * Null when the key is absent, empty when the page has no comments.
         */
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {

            /**
             * Identifies this comment within the list.
             */
            private String commentId;
            private String username;
            private String sex;
            private String avatarImage;
            private String content;
            private String time;
            /** "1" when the user may delete this comment. */
            private String availableDelete;

            public String getCommentId() {
                return commentId;
            }

            public String getUsername() {
                return username;
            }

            public String getSex() {
                return sex;
            }

            public String getAvatarImage() {
                return avatarImage;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            /**
             * Returns the raw flag, so a check has to compare it with "1"; written as
             * "1".equals(value), it treats a null flag as no delete.
             */
            public String getAvailableDelete() {
                return availableDelete;
            }
        }
    }
}
