package com.wellelio.gzw_android.model;

/**
 * Reply of POST hardwork/like: the new like count, at the top level.
 */
public class SixDetailLikeData extends BaseModel {

    private int returnValue;
    private String error;
    private String likesNum;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }

    public String getLikesNum() {
        return likesNum;
    }
}
