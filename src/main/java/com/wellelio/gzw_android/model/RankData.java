/*
 * Wraps one ranking page: a status, an error text and a DataBean whose ranks list holds one
 * RanksBean per listed person, with name, sex, coin count and picture string. Nothing here sorts
 * the list, so its order is the order the reply gives.
 */
package com.wellelio.gzw_android.model;

import java.util.List;

/**
 * Reply of GET ranks: one page of the ranking.
 */
public class RankData extends BaseModel {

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

        private List<RanksBean> ranks;

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public static class RanksBean {

            private String name;
            private String sex;
            /**
             * The coin count is a String like the other fields, so it must be parsed before coins
             * are compared or summed.
             */
            private String redCoin;
            private String imageStr;

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getRedCoin() {
                return redCoin;
            }

            public String getImageStr() {
                return imageStr;
            }
        }
    }
}
