package com.wellelio.gzw_android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET examination: the questions of one exam attempt. The questions and their options are
 * Serializable because the wrongly answered ones are passed on to ExamReslutActivity.
 */
public class ExamData extends BaseModel {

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

        private String testQuestionScoreId;
        /** Minutes allowed. */
        private String timeLimit;
        private String timesLimit;
        private List<ExaminationsBean> examinations;

        public String getTestQuestionScoreId() {
            return testQuestionScoreId;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public String getTimesLimit() {
            return timesLimit;
        }

        public List<ExaminationsBean> getExaminations() {
            return examinations;
        }

        public static class ExaminationsBean implements Serializable {

            private String question;
            /** "0" single choice, "1" multiple choice, otherwise true/false. */
            private String voteType;
            private List<ItemsBean> items;

            public String getQuestion() {
                return question;
            }

            public String getVoteType() {
                return voteType;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean implements Serializable {

                private String item;
                /** "1" for a right option. */
                private String result;
                /** Whether the user picked this option; set on the client. */
                private boolean chooes;

                public String getItem() {
                    return item;
                }

                public String getResult() {
                    return result;
                }

                public boolean isChooes() {
                    return chooes;
                }

                public void setChooes(boolean chooes) {
                    this.chooes = chooes;
                }
            }
        }
    }
}
