package com.wellelio.gzw_android.model;

/**
 * Reply of GET welfares/info; no present code reads more than the envelope.
 */
public class ConvertibityDetailData extends BaseModel {

    private int returnValue;
    private String error;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }
}
