/*
 * Only PeopleBean carries fields; the wrappers are empty and the class does not extend BaseModel,
 * so no envelope check applies to it.
 */
package com.wellelio.gzw_android.model;

/**
 * Only DesireDetailPeopleAdapter, which nothing uses, reads its items.
 */
public class DesireDetailData {

    public static class DataBean {

        public static class PeopleBean {

            private String peopleName;
            private String peopleImage;
            private String sex;
            /**
             * Kept as a raw string; no codes are defined for it here.
             */
            private String claimType;

            public String getPeopleName() {
                return peopleName;
            }

            public String getPeopleImage() {
                return peopleImage;
            }

            public String getSex() {
                return sex;
            }

            public String getClaimType() {
                return claimType;
            }
        }
    }
}
