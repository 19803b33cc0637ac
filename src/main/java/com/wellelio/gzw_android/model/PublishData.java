package com.wellelio.gzw_android.model;

/**
 * Reply of GET publishes; only PublishAdapter, which nothing uses, reads its items.
 */
public class PublishData {

    public static class DataBean {

        public static class OrganizationsBean {

            private String title;
            private String imageUrl;
            private String time;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
