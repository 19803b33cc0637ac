/*
 * data holds the session token with the user's id, type, sex and avatar. BaseModel's isNull checks
 * only returnValue, so a caller has to test getData for null before reading the token.
 */
package com.wellelio.gzw_android.model;

/**
 * Reply of POST user/login: the session token and what the app keeps of the user.
 */
public class LoginData extends BaseModel {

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
         * Null whenever data lacks the key; Gson sets no default.
         */
        private String token;
        private String userId;
        private String userType;
        private String sex;
        private String avatarImage;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatarImage() {
            return avatarImage;
        }
    }
}
