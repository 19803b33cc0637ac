/*
 * Gson fills data.organizations with featured entries by field name, and they are read-only once
 * parsed. The entries match OrgnizeAllData's except for state, so a featured entry has no status
 * to show. The envelope goes through BaseModel as in the other replies.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET organizations/careful: one page of featured activities.
 */
public class OrgnizeData extends BaseModel {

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

        private List<OrganizationsBean> organizations;

        public List<OrganizationsBean> getOrganizations() {
            return organizations;
        }

        public static class OrganizationsBean {

            private String organizationId;
            private String title;
            private String imageUrl;
            private String endTime;
            /**
             * A count as a string, as sent.
             */
            private String likeCount;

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

            public String getLikeCount() {
                return likeCount;
            }
        }
    }
}
