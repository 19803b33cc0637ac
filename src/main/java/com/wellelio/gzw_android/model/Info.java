/*
 * BaseModel decides from returnValue whether the reply counts, and the profile sits in data as
 * eight string fields filled by name. Every field, userType and redCoin included, stays a string,
 * so codes and amounts are compared as text or parsed by whoever reads them.
 */
package com.wellelio.gzw_android.model;

/**
 * Reply of GET user/info: the user's profile.
 */
public class Info extends BaseModel {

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

        private String name;
        private String nickName;
        /**
         * idCard and phone are kept whole as sent; no masking happens in this class.
         */
        private String idCard;
        private String phone;
        private String sex;
        private String avatarImage;
        private String userType;
        private String redCoin;

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatarImage() {
            return avatarImage;
        }

        public String getUserType() {
            return userType;
        }

        public String getRedCoin() {
            return redCoin;
        }
    }
}
