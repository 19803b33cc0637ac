/*
 * Carries the category list for both the knowledge base and the videos in one shape: a status, an
 * error, then a DataBean whose category list pairs each categoryId with its display name. Both
 * fields are Strings and can only be read here.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET course/repositorys/getCategory and course/videos/getCategory: the categories.
 */
public class RepositorysCategoryData extends BaseModel {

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

        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class CategoryBean {

            private String categoryId;
            private String categoryName;

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }
    }
}
