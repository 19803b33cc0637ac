package com.wellelio.gzw_android.model;

/**
 * Reply of GET exam/questionTest; only ExamPagerAdapter, which nothing uses, reads its items.
 */
public class ExamPageData {

    public static class DataBean {

        public static class QuestionTestBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
