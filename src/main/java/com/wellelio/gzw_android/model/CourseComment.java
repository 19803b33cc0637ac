package com.wellelio.gzw_android.model;

/**
 * Reply of the comment add and delete calls: the new comment count, at the top level.
 */
public class CourseComment extends BaseModel {

    private int returnValue;
    private String error;
    private String commentNum;

    public int getReturnValue() {
        return returnValue;
    }

    public String getError() {
        return error;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
