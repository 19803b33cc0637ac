/*
 * Gson fills the envelope and data. The image address sits at data.imageUrl, so a caller reads
 * getData first, and that returns null if the upload reply has no data.
 */
package com.wellelio.gzw_android.model;

/**
 * Reply of POST image/upload: the address of the stored image.
 */
public class ImageOneModel extends BaseModel {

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

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
