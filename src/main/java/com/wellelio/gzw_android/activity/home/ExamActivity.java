/*
 * Runs a timed exam. It loads the questions through the ExaminationP presenter, shows them in a
 * list, counts down the time limit, and submits a score when the user confirms or the time runs
 * out. Presenter callbacks drive the flow: showData builds and starts the CountDownTimerService,
 * each timer tick reaches the UI through mHandler, and toExamFinish computes the result and asks
 * the presenter to save it, which answers with showExamData or showExamError. Exit and submit
 * dialogs, phone calls and the app leaving the foreground pause the timer, and the paths that go
 * back to the exam restart it. A drawer grid holds the same questions, and tapping a cell scrolls
 * the list to that question.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.adapter.ExamListAdapter;
import com.wellelio.gzw_android.adapter.ExamSelectAdapter;
import com.wellelio.gzw_android.countdowntimer.CountDownTimerListener;
import com.wellelio.gzw_android.countdowntimer.CountDownTimerService;
import com.wellelio.gzw_android.model.ExamData;
import com.wellelio.gzw_android.model.ExamTimesData;
import com.wellelio.gzw_android.present.home.ExaminationP;
import com.wellelio.gzw_android.utils.ExamCalculatorUtil;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * newP supplies the presenter that getP() returns for both the paper request and the score upload.
 */
public class ExamActivity extends XActivity<ExaminationP> {
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.exam_recycler)
    XRecyclerContentLayout examRecycler;
    @BindView(R.id.exam_nav_rectckerview)
    XRecyclerView examNavRectckerview;
    @BindView(R.id.exam_drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.exam_button)
    LinearLayout examButton;
    @BindView(R.id.exam_bootomlayout)
    LinearLayout examBottomlayout;
    @BindView(R.id.exam_time)
    TextView examTime;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;

    private ExamListAdapter listAdapter;
    private ExamSelectAdapter selectAdapter;
    /**
     * listExamina holds the questions being answered and scored. listErrorExam is built from it by
     * ExamCalculatorUtil.listExam at submit time and is handed to the result screen.
     */
    private List<ExamData.DataBean.ExaminationsBean> listExamina = new ArrayList<>(), listErrorExam;

    /**
     * countTime becomes the elapsed-time text at submit, and showData replaces TimesLimit with the
     * server value; both go to the result screen as strings.
     */
    private String countTime = "0", TimesLimit = "5";
    /**
     * RightNum and score are set in toExamFinish, and maxExamina is set to the question count in
     * showData.
     */
    private int RightNum = 0, maxExamina = 0, score = 0;
    /**
     * service_distination_total is the time limit in seconds. Multiplied by timer_unit, the
     * milliseconds per second, it gives the timer length in milliseconds.
     */
    private long service_distination_total;
    private long timer_unit = 1000;
    private String accessToken;
    /**
     * Comes from the loaded paper and is sent back with the score.
     */
    private String TestQuestionScoreId;
    //后台运行时判定
    public static boolean isActive=false;

    /**
     * Holds a second scroll step, left for when the list stops moving; see smoothMoveToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    //倒计时
    private CountDownTimerService countDownTimerService;
    /**
     * The handler is created on the main thread, so message 2 from the timer callback is handled
     * there and may touch examTime whatever thread onChange runs on. Reaching 0 submits as a
     * timeout (type 1), which skips the unanswered-question check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://计时变化
                    examTime.setText(formateTimer(countDownTimerService.getCountingTime()));
                    if(countDownTimerService.getCountingTime()==0)
                        toExamFinish(1);
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        accessToken = SharedPref.getInstance(this).getString("token", "");

        tabLayout.setVisibility(View.GONE);
        toolbar.setTitle(R.string.v_exam);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Before data loads, countDownTimerService is null and the arrow just finishes. After that
        // the timer is paused and the user must either confirm leaving unsubmitted or go back,
        // which restarts it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimerService != null) {
                    countDownTimerService.pauseCountDown();
                    new android.support.v7.app.AlertDialog.Builder(ExamActivity.this)
                            .setTitle("提示")
                            .setMessage("考试未提交，确认退出吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            countDownTimerService.startCountDown();
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
                } else {
                    if (countDownTimerService != null) {
                        countDownTimerService.stopCountDown();
                    }
                    finish();
                }
            }
        });

        examButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is null until exam data has loaded, so before that there is nothing to
                // submit. Otherwise the timer is paused while the dialog is shown. Submitting with
                // type 0 may return without submitting if questions are unanswered.
                if (countDownTimerService == null) {
                    return;
                }
                countDownTimerService.pauseCountDown();
                new android.support.v7.app.AlertDialog.Builder(ExamActivity.this)
                        .setTitle("提示")
                        .setMessage(getResources().getString(R.string.issubmitexam))
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                toExamFinish(0);
                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countDownTimerService.startCountDown();
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });

        // initAdapter must run before the request, because showData calls setList on the adapters
        // it creates.
        initAdapter();
        getP().loadExamtion(accessToken);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts only after isActive was cleared, either by onStop when the app left
        // the foreground or by the screen receiver. A resume with the flag still true leaves the
        // timer as it is.
        if(!isActive) {
            isActive = true;
            if (countDownTimerService != null) {
                countDownTimerService.startCountDown();
            }
        }
    }

    @Override
    protected void onStop() {
        // When another screen of this app opens over the exam, the process stays in the
        // foreground, so this pauses only when the whole app goes to the background.
        if(!isAppOnForeground()) {
            isActive = false;
            if (countDownTimerService != null) {
                countDownTimerService.pauseCountDown();
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimerService != null) {
            countDownTimerService.stopCountDown();
        }
        // The receiver and the phone listener are registered only in isSpecialTime, after data
        // loads, hence the null checks.
        if(screenReceiver!=null){
            unregisterReceiver(screenReceiver);
        }
        if (teleListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(teleListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Pauses the timer when a call rings or is answered. A return to idle does not restart it
     * here; that waits for onResume after isActive was cleared.
     */
    class TeleListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://电话等待接听
                case TelephonyManager.CALL_STATE_OFFHOOK://电话接听
                    countDownTimerService.pauseCountDown();
                    break;
            }
        }
    }

    //监听系统状态和电话状态
    public void isSpecialTime(){

        TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The listener is kept in teleListener so that onDestroy can unregister the same object.
        mTelephonyMgr.listen(teleListener = new TeleListener(), PhoneStateListener.LISTEN_CALL_STATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The receiver changes only the flag; onStop pauses the timer and onResume restarts it.
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                String action = intent.getAction();
                switch(action){
                    case Intent.ACTION_SCREEN_ON:
                        isActive = false;
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        isActive = true;
                        break;
                    case Intent.ACTION_SCREEN_OFF://锁屏
                        isActive = false;
                        break;
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        isActive=false;
                        break;
                }
            }
        };
        registerReceiver(screenReceiver, filter);
    }

    private BroadcastReceiver screenReceiver;
    private TeleListener teleListener;
    @Override
    public int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public ExaminationP newP() {
        return new ExaminationP();
    }

    /**
     * A failed load shows the error view and hides the bottom bar. No connection gets its own
     * message; every other error type gets the generic one.
     */
    public void showError(NetError error) {
        examRecycler.showError();
        examBottomlayout.setVisibility(View.GONE);
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE)
                        .show();
                break;
            case NetError.ParseError:
            case NetError.BusinessError:
            case NetError.OtherError:
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE)
                        .show();
                break;
        }
    }

    /**
     * Business errors from the load, by code. Code 3 means the account signed in elsewhere: after
     * confirming, the task is cleared, Login2Activity opens and stored data is wiped. Codes 5 and
     * 6 show the empty and error views with the server message. Any other code requests the paper
     * again.
     */
    public void showError(int errorValue, String error) {
        if (errorValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(ExamActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class).launch();
                    Utils.clearData(ExamActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else if (errorValue == 5) {
            examRecycler.showEmpty();
            Snackbar.make(container, error, Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
            examBottomlayout.setVisibility(View.GONE);
        } else if (errorValue == 6) {
            examRecycler.showError();
            Snackbar.make(container, error, Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
            examBottomlayout.setVisibility(View.GONE);
        } else {
            getP().loadExamtion(accessToken);
        }
    }

    /**
     * Errors from saving a score. Code 3 leads to LoginActivity as in showError, but without
     * clearing the task. Any other code keeps the user in the exam.
     */
    public void showExamError(int errorValue, String error) {
        if (errorValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(ExamActivity.this).to(LoginActivity.class).launch();
                    Utils.clearData(ExamActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            // The paper was not taken: the clock, paused by the submit, runs on.
            countDownTimerService.startCountDown();
            Snackbar.make(container, error, Snackbar.LENGTH_SHORT)
                    .setActionTextColor(Color.WHITE)
                    .show();
        }
    }

    /**
     * Called after the score upload. If the reply's error text is not the success string, a score
     * of 0 goes to the result screen. This screen finishes after the launch, so back does not
     * return to a submitted exam. Any exception, for example from a missing data object, is
     * printed and the exam screen stays.
     */
    public void showExamData(ExamTimesData data) {
        try {
            if (!data.getError().equals("成功")) {
                score = 0;
            }
            String times = data.getData().getTimes();
            Router.newIntent(this)
                    .putString("rightcount", String.valueOf(RightNum))
                    .putString("count", String.valueOf(maxExamina))
                    .putString("countTime", countTime)
                    .putString("score", String.valueOf(score))
                    .putString("times", times)
                    .putString("TimesLimit", TimesLimit)
                    .putSerializable("listExamina", (Serializable) listErrorExam)
                    .to(ExamReslutActivity.class)
                    .launch();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showData(ExamData data) {
        // Reveals menu item 0, inflated from menu_select, one second after the data arrives; that
        // item opens the question drawer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.getMenu().getItem(0).setVisible(true);
            }
        },1000);
        List<ExamData.DataBean.ExaminationsBean> list = data.getData().getExaminations();

        listExamina = new ArrayList<>();
        TestQuestionScoreId = data.getData().getTestQuestionScoreId();
        listExamina = list;
        maxExamina =listExamina.size();

        examRecycler.refreshState(false);

        // For example, a limit of "30" minutes gives 1800 s, and the timer is built with 1800 *
        // 1000 = 1,800,000 ms. Long.valueOf throws on a non-numeric limit.
        service_distination_total = Long.valueOf(data.getData().getTimeLimit()) * 60;
        TimesLimit = data.getData().getTimesLimit();
        countDownTimerService = CountDownTimerService.getInstance(new MyCountDownLisener(), service_distination_total * timer_unit);
        // Shows the starting time before the first tick arrives.
        initServiceCountDownTimerStatus();

        countDownTimerService.startCountDown();
        // The listeners are registered only here, once a timer exists for them to pause.
        isSpecialTime();
        listAdapter.setList(listExamina);
        selectAdapter.setList(listExamina);
    }

    /**
     * Each adapter starts with its own empty list until showData gives both the loaded list, so
     * grid cell positions match list positions. The transparent scrim keeps the questions visible
     * while the drawer is open.
     */
    private void initAdapter() {
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.setDrawerElevation(3f);

        examRecycler.getRecyclerView().verticalLayoutManager(this).setAdapter(listAdapter = new ExamListAdapter(this, listExamina = new ArrayList<>()));
        examRecycler.getRecyclerView().setRefreshEnabled(false);
        examRecycler.getRecyclerView().addOnScrollListener(mOnScrollListener);

        examNavRectckerview.gridLayoutManager(this, 4).setAdapter(selectAdapter = new ExamSelectAdapter(this, listExamina = new ArrayList<>()));
        selectAdapter.setRecItemClick(new RecyclerItemCallback<String, ExamSelectAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, ExamSelectAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                smoothMoveToPosition(position);
            }
        });
        examRecycler.loadingView(View.inflate(this, R.layout.view_loading, null));
        examRecycler.emptyView(View.inflate(this, R.layout.view_empty, null));
    }

    private class MyCountDownLisener implements CountDownTimerListener {
        @Override
        public void onChange() {
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Elapsed time is the limit minus the remaining time read back from the label. For example,
     * with a limit of 1800 s and a label of "00:12:30" (750 s), countTime =
     * formateTimer(1,050,000) = "00:17:30". Type 0 is a manual submit and refuses while questions
     * are unanswered; any other type is a timeout and is scored as it stands.
     */
    private void toExamFinish(int type) {
        String timeStr = examTime.getText().toString();
        countTime = formateTimer(service_distination_total * timer_unit - toLongSeconds(timeStr) * timer_unit);

        if (type == 0) {
            RightNum = ExamCalculatorUtil.numberOfExam(listExamina);
            score = ExamCalculatorUtil.scoreOfExam(listExamina);
            // A result of -1 is treated as unanswered questions remaining. The timer, paused by
            // the submit dialog, resumes and nothing is sent.
            if (RightNum == -1) {
                countDownTimerService.startCountDown();
                Snackbar.make(container, "您还有未完成的题目，请继续答题", Snackbar.LENGTH_SHORT)
                        .setActionTextColor(Color.WHITE)
                        .show();
                return;
            }
        } else {
            RightNum = ExamCalculatorUtil.numberOfExamWhithTimeout(listExamina);
            score = ExamCalculatorUtil.scoreOfExam(listExamina);
        }

        listErrorExam = ExamCalculatorUtil.listExam(listExamina);
        //提交考试成绩
        getP().CompeteExamScore(accessToken, score, TestQuestionScoreId);
    }

    /**
     * Parses "hh:mm:ss" as produced by formateTimer: "01:02:05" gives 3600 + 120 + 5 = 3725. An
     * empty label gives 0, and text without two colons makes substring or parseInt throw.
     */
    private long toLongSeconds(String timeStr) {
        long seconds;
        if (!"".equals(timeStr)) {
            int index1 = timeStr.indexOf(":");
            int index2 = timeStr.indexOf(":", index1 + 1);
            int hh = Integer.parseInt(timeStr.substring(0, index1));
            int mi = Integer.parseInt(timeStr.substring(index1 + 1, index2));
            int ss = Integer.parseInt(timeStr.substring(index2 + 1));
            seconds = hh * 60 * 60 + mi * 60 + ss;
        } else {
            seconds = 0;
        }
        return seconds;
    }

    private RecyclerView.OnScrollListener mOnScrollListener
            = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When the target was below the visible items, the first scroll only brought it into
            // view. Once the list settles, this repeats the move, which now finds the target
            // visible and aligns it with the top.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mShouldScroll) {
                mShouldScroll = false;
                smoothMoveToPosition(mToPosition);
            }
        }
    };

    /**
     * Picks one of three cases from the target's place relative to the visible children. If it is
     * above them, smoothScrollToPosition brings it in at the top edge. If it is visible, the list
     * scrolls by the child's top offset; for example, with items 3 to 7 shown, target 5 is child
     * 2. If it is below them, the list scrolls until the target appears and leaves a second step
     * for the scroll listener.
     */
    private void smoothMoveToPosition(int position) {
        int firstItem = examRecycler.getRecyclerView().getChildLayoutPosition(examRecycler.getRecyclerView().getChildAt(0));
        int lastItem = examRecycler.getRecyclerView().getChildLayoutPosition(examRecycler.getRecyclerView().getChildAt(examRecycler.getRecyclerView().getChildCount() - 1));
        if (position < firstItem) {
            examRecycler.getRecyclerView().smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < examRecycler.getRecyclerView().getChildCount()) {
                int top = examRecycler.getRecyclerView().getChildAt(movePosition).getTop();
                examRecycler.getRecyclerView().smoothScrollBy(0, top);
            }
        } else {
            examRecycler.getRecyclerView().smoothScrollToPosition(position);
            mShouldScroll = true;
            mToPosition = position;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item toggles the drawer; menu_select is the only menu inflated here.
        if (drawerLayout.isDrawerOpen(examNavRectckerview)) {
            drawerLayout.closeDrawer(examNavRectckerview);
        } else {
            drawerLayout.openDrawer(examNavRectckerview);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 按Service当前的计时刷新显示时间
     */
    private void initServiceCountDownTimerStatus() {
        // The switch has only a default branch, so every timer status writes the current counting
        // time.
        switch (countDownTimerService.getTimerStatus()) {
            default:
                examTime.setText(formateTimer(countDownTimerService.getCountingTime()));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while a timer exists; before data loads it behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && countDownTimerService != null) {
            countDownTimerService.pauseCountDown();
            new android.support.v7.app.AlertDialog.Builder(ExamActivity.this)
                    .setTitle("提示")
                    .setMessage("考试未提交，确认退出吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    countDownTimerService.startCountDown();
                    dialog.dismiss();
                }
            }).setCancelable(false).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isAppOnForeground()
    {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // Looks for this app's process among the running processes and reports whether it is
        // marked IMPORTANCE_FOREGROUND; a null list counts as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                return true;
            }
        }
        return false;
    }



    /**
     * Splits milliseconds into hours, minutes and seconds and drops leftover milliseconds. For
     * example, 3,725,400 gives 1 h with 125,400 left, then 2 min with 5,400 left, then 5 s, so
     * "01:02:05". Hours above 99 print more digits.
     */
    private String formateTimer(long time) {
        int hour = 0;
        int minute = 0;
        int sec = 0;
        if (time >= 60 * 60 * 1000) {
            hour = (int) (time / (60 * 60 * 1000));
            time -= hour * 1000 * 60 * 60;
        }
        if (time >= 60 * 1000) {
            minute = (int) (time / (60 * 1000));
            time -= minute * 1000 * 60;
        }
        sec = (int) (time / 1000);
        return formateNumber(hour) + ":" + formateNumber(minute) + ":" + formateNumber(sec);
    }

    private String formateNumber(int time) {
        return String.format("%02d", time);
    }
}
