/*
 * Gson fills the envelope and data.list with ListBean entries by field name. Each entry is
 * read-only after parsing, and its state uses the OrgnizeAllData codes, so one status mapping
 * serves both lists. Unlike OrgnizeAllData's entries, these carry no likeCount.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET user/myOrganizations: one page of the activities the user joined.
 */
public class MyOrganizeData extends BaseModel {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String organizationId;
            private String title;
            private String imageUrl;
            /**
             * endTime stays a string as sent; nothing here parses or compares it.
             */
            private String endTime;
            /** The same codes as OrgnizeAllData's state. */
            private String state;

            public String getOrganizationId() {
                return organizationId;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getEndTime() {
                return endTime;
            }

            /**
             * Compared as text: "0" is not started, "1" running, "2" done, and any other value,
             * null included, means closed.
             */
            public String getState() {
                return state;
            }
        }
    }
}
