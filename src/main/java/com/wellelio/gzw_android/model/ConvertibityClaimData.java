package com.wellelio.gzw_android.model;

/**
 * Reply of POST welfares/info/comment/claim: the points the user has left after the redeem.
 */
public class ConvertibityClaimData extends BaseModel {

    private int returnValue;
    private String error;
    private ScoreData.DataBean data;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }

    public ScoreData.DataBean getData() {
        return data;
    }
}
