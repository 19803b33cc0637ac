package com.wellelio.gzw_android.utils;

import com.wellelio.gzw_android.model.ExamData;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks an exam on the device. A question is answered when at least one option is chosen, and
 * right when the chosen options are exactly those whose result is "1".
 */
public class ExamCalculatorUtil {

    /**
     * The number of right answers, or -1 while any question is unanswered.
     */
    public static int numberOfExam(List<ExamData.DataBean.ExaminationsBean> list) {
        for (ExamData.DataBean.ExaminationsBean exam : list) {
            if (!isAnswered(exam)) {
                return -1;
            }
        }
        return numberOfExamWhithTimeout(list);
    }

    /**
     * The number of right answers, unanswered questions counting as wrong (time ran out).
     */
    public static int numberOfExamWhithTimeout(List<ExamData.DataBean.ExaminationsBean> list) {
        int right = 0;
        for (ExamData.DataBean.ExaminationsBean exam : list) {
            if (isRight(exam)) {
                right++;
            }
        }
        return right;
    }

    /**
     * The score out of 100, every question weighing the same; 0 for an empty exam.
     */
    public static int scoreOfExam(List<ExamData.DataBean.ExaminationsBean> list) {
        return list.isEmpty() ? 0 : numberOfExamWhithTimeout(list) * 100 / list.size();
    }

    /**
     * The questions not answered right, for the review on the result screen.
     */
    public static List<ExamData.DataBean.ExaminationsBean> listExam(List<ExamData.DataBean.ExaminationsBean> list) {
        List<ExamData.DataBean.ExaminationsBean> wrong = new ArrayList<>();
        for (ExamData.DataBean.ExaminationsBean exam : list) {
            if (!isRight(exam)) {
                wrong.add(exam);
            }
        }
        return wrong;
    }

    private static boolean isAnswered(ExamData.DataBean.ExaminationsBean exam) {
        for (ExamData.DataBean.ExaminationsBean.ItemsBean item : exam.getItems()) {
            if (item.isChooes()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isRight(ExamData.DataBean.ExaminationsBean exam) {
        if (!isAnswered(exam)) {
            return false;
        }
        for (ExamData.DataBean.ExaminationsBean.ItemsBean item : exam.getItems()) {
            if (item.isChooes() != "1".equals(item.getResult())) {
                return false;
            }
        }
        return true;
    }
}
