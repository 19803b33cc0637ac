package com.wellelio.gzw_android.model;

/**
 * Reply of the like calls of activities and style shows: the new counts, at the top level.
 */
public class StyleshowLikeData extends BaseModel {

    private int returnValue;
    private String error;
    /** The new like count. */
    private String scoreLikes;
    /** The user's points. */
    private String scoreCount;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }

    public String getScoreLikes() {
        return scoreLikes;
    }

    public String getScoreCount() {
        return scoreCount;
    }
}
