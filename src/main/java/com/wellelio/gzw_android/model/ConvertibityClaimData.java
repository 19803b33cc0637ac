package com.wellelio.gzw_android.model;

/**
 * Reply of POST welfares/info/comment/claim; no present code reads more than the envelope.
 */
public class ConvertibityClaimData extends BaseModel {

    private int returnValue;
    private String error;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }
}
