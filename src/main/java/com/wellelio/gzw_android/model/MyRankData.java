/*
 * Holds the reply of ApiService.getMyRank, the "myRanks" request sent with a rank type, month and
 * year. The outer object carries a return value, an error text and one DataBean with the user's
 * own ranking entry, which the nested class keeps as six plain string fields behind getters and
 * setters.
 */
package com.wellelio.gzw_android.model;

public class MyRankData extends BaseModel {

    private int returnValue;
    private String error;
    /**
     * Starts as null and the getter returns it unchanged, so callers must check it before reading
     * the entry.
     */
    private DataBean data;

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All six fields are Strings, so any numeric comparison or sum of these values needs parsing
     * first.
     */
    public static class DataBean {

        private String mId;
        private String mName;
        private String mSex;
        private String mRedCoin;
        private String mImageStr;
        private String mIndex;

        public String getMIndex() {
            return mIndex;
        }

        public void setMIndex(String mIndex) {
            this.mIndex = mIndex;
        }

        public String getMId() {
            return mId;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }

        public String getMRedCoin() {
            return mRedCoin;
        }

        public void setMRedCoin(String mRedCoin) {
            this.mRedCoin = mRedCoin;
        }

        public String getMSex() {
            return mSex;
        }

        public void setMSex(String mSex) {
            this.mSex = mSex;
        }

        public String getMName() {
            return mName;
        }

        public void setMName(String mName) {
            this.mName = mName;
        }

        public String getMImageStr() {
            return mImageStr;
        }

        public void setMImageStr(String mImageStr) {
            this.mImageStr = mImageStr;
        }
    }
}
