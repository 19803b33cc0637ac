package com.wellelio.gzw_android.model;

/**
 * Reply that carries only the envelope: the many save, sign and update calls.
 */
public class Httpresults extends BaseModel {

    private int returnValue;
    private String error;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }
}
