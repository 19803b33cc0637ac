/*
 * Wraps one page of follow-up posts: a status, an error and a DataBean whose follows list gives,
 * for each post, the author's username, sex and avatar picture along with the post's content and
 * time. All values are read-only Strings, and the list is null unless the reply filled it.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET styleshow/follows: one page of follow-up posts.
 */
public class StyleshowdetailFollowData extends BaseModel {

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

        private List<FollowsBean> follows;

        public List<FollowsBean> getFollows() {
            return follows;
        }

        public static class FollowsBean {

            private String username;
            private String sex;
            private String avatarImage;
            private String content;
            /**
             * The time is kept as the text the reply gives, and nothing here parses or formats it.
             */
            private String time;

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
        }
    }
}
