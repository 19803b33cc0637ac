/*
 * Holds only nested item types: the outer class and DataBean declare no fields. Unlike the reply
 * models, it does not extend BaseModel, so it carries no returnValue or error. CommentsBean is a
 * read-only holder that Gson fills by field name.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Only DesireDetailAdapter, which nothing uses, reads its items.
 */
public class DesireCommsData {

    public static class DataBean {

        public static class CommentsBean {

            private String username;
            private String sex;
            private String avatarImage;
            private String content;
            private String time;
            /**
             * A list of image address strings; null when the key is absent.
             */
            private List<String> images;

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

            public List<String> getImages() {
                return images;
            }
        }
    }
}
