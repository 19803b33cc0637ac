/*
 * Result screen shown after an exam. Each figure arrives as a string extra and is placed into a
 * fixed Chinese template; a missing extra prints as the text "null", for example "null分". The
 * serialised list of wrongly answered questions fills a vertical list through ExamCheckAdapter.
 * There is no presenter and no request.
 */
package com.wellelio.gzw_android.activity.home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.adapter.ExamCheckAdapter;
import com.wellelio.gzw_android.model.ExamData;

import java.util.List;

/**
 * 考试结果: score, right answers, time taken and attempts used, from ExamActivity's extras, and
 * the wrongly answered questions ("listExamina") with their right options.
 */
public class ExamReslutActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_result;
    }

    @Override
    public Object newP() {
        // No presenter; everything shown comes from the intent.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The toolbar gets a fixed title, and its back arrow finishes the screen.
        Toolbar toolbar = findViewById(R.id.examresult_toolbar);
        toolbar.setTitle("考试结果");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.examresult_score)).setText(getIntent().getStringExtra("score") + "分");
        ((TextView) findViewById(R.id.examresult_right)).setText("答对" + getIntent().getStringExtra("rightcount")
                + "题，共" + getIntent().getStringExtra("count") + "题");
        ((TextView) findViewById(R.id.examresult_time)).setText("用时：" + getIntent().getStringExtra("countTime"));
        ((TextView) findViewById(R.id.examresult_times)).setText("已考" + getIntent().getStringExtra("times")
                + "次，限考" + getIntent().getStringExtra("TimesLimit") + "次");
        // getSerializableExtra returns a plain Serializable, so this cast to a typed List is
        // unchecked; that is why the warning is suppressed on initData. A missing extra yields
        // null, which is passed on to the adapter as is.
        List<ExamData.DataBean.ExaminationsBean> listExamina =
                (List<ExamData.DataBean.ExaminationsBean>) getIntent().getSerializableExtra("listExamina");
        XRecyclerView recyclerView = findViewById(R.id.examresult_recycler);
        // verticalLayoutManager returns the same view, so the adapter is set on it in one chain.
        recyclerView.verticalLayoutManager(this).setAdapter(new ExamCheckAdapter(this, listExamina));
    }
}
