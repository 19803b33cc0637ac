/*
 * Shows two tabs, a knowledge-base list and a video list, in a ViewPager under a toolbar whose
 * "more" item fetches the category list for the current tab through StudyP. The presenter answers
 * with showData or showVideoData, which fill the shared categoryAdapter and categories list and
 * then open or close a drop-down category popup. Picking a category opens the list screen for that
 * tab. isPopWindowShowing, mPopupWindow and the icon of the first toolbar menu item are changed
 * together on every open and close path. Results for request codes 100 and 102 are parsed into
 * reading or watching times, saved through the presenter on a background thread, and reported in a
 * Snackbar.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.adapter.CourseCategoryAdapter;
import com.wellelio.gzw_android.fragment.RepositoryListFragment;
import com.wellelio.gzw_android.fragment.StudyVideoFragment;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.RepositorysCategoryData;
import com.wellelio.gzw_android.present.home.StudyP;
import com.wellelio.gzw_android.utils.AnimationUtil;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.utils.ViewUtils;
import com.wellelio.gzw_android.view.LoginDialog;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends XActivity<StudyP> {
    @BindView(R.id.activitycomment_viewPager)
    ViewPager viewPager;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_appbar)
    AppBarLayout activitytoolbarAppbar;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;
    /**
     * Created once. The null check in initData keeps the same adapter if initData runs again.
     */
    XFragmentAdapter adapter;
    /**
     * Order must match titles and the tab indices 0 (knowledge base) and 1 (video) that the menu
     * and click handlers switch on.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    String[] titles = {"知识库", "视频"};
    /**
     * True from showPopupWindow until the dismiss listener runs. showData and showVideoData read
     * it to choose between opening and closing the popup.
     */
    private boolean isPopWindowShowing = false;
    /**
     * Start offset of the slide-in animation, kept so the slide-out in showData returns the popup
     * to the same place.
     */
    int fromYDelta;
    /**
     * Replaced by a new PopupWindow each time showPopupWindow runs.
     */
    private PopupWindow mPopupWindow;
    /**
     * One adapter serves both tabs and every popup. It is created in initData and must exist
     * before any showData call.
     */
    private CourseCategoryAdapter categoryAdapter;
    private String accessToken;
    /**
     * Holds the categories last loaded for either tab. Item clicks index into this list by
     * position, so it must stay in step with categoryAdapter's data.
     */
    private List<RepositorysCategoryData.DataBean.CategoryBean> categories;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once here; an empty string means no saved login. It is passed unchanged to the
        // category requests; the time saves read the token again.
        accessToken = SharedPref.getInstance(this).getString("token", "");
        toolbar.setTitle(R.string.v_study);
        setSupportActionBar(toolbar);
        // Valid only after setSupportActionBar. The back arrow it shows finishes the activity
        // through the listener below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clearing first keeps a repeated initData from adding the pages twice.
        fragmentList.clear();
        fragmentList.add(RepositoryListFragment.newInstance());
        fragmentList.add(StudyVideoFragment.newInstance());
        if (adapter == null)
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the options menu on each tab change, so the first item's icon comes
                // back from the menu resource.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Must be created before the menu can trigger showData or showPopupWindow.
        categoryAdapter = new CourseCategoryAdapter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The tap does not open the popup itself. It asks for the current tab's categories, and
        // the show method decides. With the popup open, a second tap reloads the list and then
        // slides the popup out.
        if (item.getItemId() == R.id.action_more) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    getP().loadRepositoryCategory(accessToken);
                    break;
                case 1:
                    getP().loadVideoCategory(accessToken);
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showPopupWindow() {
        // Inflated without a parent, so the popup's own size (full width and height) applies.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_course, null);
        // 设置PopupWindow的View
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置PopupWindow是否能响应外部点击事件
        mPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        mPopupWindow.setFocusable(true);
        XRecyclerView grid = contentView.findViewById(R.id.iten_course_grid);
        // Shows the categories in a three-column grid.
        grid.gridLayoutManager(this, 3).setAdapter(categoryAdapter);
        // Measured before the popup is shown, so the animation offset can be computed from the
        // content height.
        int contentHeight = ViewUtils.getViewMeasuredHeight(contentView);
        mPopupWindow.showAsDropDown(toolbar, 0, 0);
        // Starts the content above its final spot. Example: a height of 600 gives -650, so the
        // grid slides down from 650 pixels above.
        fromYDelta = -contentHeight - 50;
        mPopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(this, fromYDelta));
        // Runs for every dismissal (outside tap, item click, the delayed dismiss in showData), so
        // the flag and icon reset however the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopWindowShowing = false;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.menu_more);
            }
        });
        isPopWindowShowing = true;
        // Set again on every opening, replacing the previous callback on the shared adapter.
        categoryAdapter.setRecItemClick(new RecyclerItemCallback<RepositorysCategoryData.DataBean.CategoryBean, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClick(int position, RepositorysCategoryData.DataBean.CategoryBean model, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The popup is closed before the new screen opens.
                if (isPopWindowShowing) {
                    mPopupWindow.dismiss();
                    toolbar.getMenu().getItem(0).setIcon(R.mipmap.menu_more);
                }
                // The current tab picks the target screen. Both screens receive the category id,
                // the name and its index in categories.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        Router.newIntent(StudyActivity.this)
                                .putString("categoryId", categories.get(position).getCategoryId())
                                .putString("categoryName", categories.get(position).getCategoryName())
                                .putInt("pos", position)
                                .to(RepositoryListActivity.class)
                                .launch();
                        break;
                    case 1:
                        Router.newIntent(StudyActivity.this)
                                .putString("categoryId", categories.get(position).getCategoryId())
                                .putString("categoryName", categories.get(position).getCategoryName())
                                .putInt("pos", position)
                                .to(AliVideoListActivity.class)
                                .launch();
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The same layout as StyleshowActivity.
        return R.layout.comment_viewactivity;
    }

    @Override
    public StudyP newP() {
        return new StudyP();
    }

    /**
     * A network failure on a category request only closes an open popup and restores the icon. No
     * message is shown.
     */
    public void showError(NetError error) {
        if (isPopWindowShowing) {
            mPopupWindow.dismiss();
            toolbar.getMenu().getItem(0).setIcon(R.mipmap.menu_more);
        }
    }

    public void showData(RepositorysCategoryData httpresults) {
        // Replaces the list used by the item click handler. The adapter gets the same data, so the
        // positions stay aligned.
        categories = httpresults.getData().getCategory();
        categoryAdapter.setData(httpresults.getData().getCategory());
        // An empty list changes nothing: the popup state and the icon stay as they were.
        if (categories.size() > 0) {
            MenuItem item = toolbar.getMenu().getItem(0);
            // Open popup: play the slide-out, then dismiss after 500 ms so the animation has time
            // to run. The icon resets at once.
            if (isPopWindowShowing) {
                mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(this, fromYDelta));
                mPopupWindow.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPopupWindow.dismiss();
                    }
                }, 500);
                item.setIcon(R.mipmap.menu_more);

            } else {
                // Closed popup: open it and show the artboard icon while it is visible.
                showPopupWindow();
                item.setIcon(R.mipmap.artboard);
            }
        }
    }

    /**
     * Return code 3 means the account is signed in elsewhere. Any other code only closes the
     * popup.
     */
    public void showErrorData(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(StudyActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(StudyActivity.this);
                }
            });
            // Not cancelable, so the only way out is the positive button, which clears the task,
            // opens Login2Activity and clears stored data through Utils.clearData.
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            if (isPopWindowShowing) {
                mPopupWindow.dismiss();
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.menu_more);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup, resets the icon and finishes the activity in the same press.
        if (keyCode == event.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (isPopWindowShowing) {
                mPopupWindow.dismiss();
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.menu_more);
            }
            finish();
        }
        return false;
    }

    /**
     * Same flow as showData, for loadVideoCategory results. Both methods write categories, which the
     * click handler reads for either tab.
     */
    public void showVideoData(RepositorysCategoryData httpresults) {
        categories = httpresults.getData().getCategory();
        categoryAdapter.setData(httpresults.getData().getCategory());
        // Same empty-list and open/close rule as showData.
        if (categories.size() > 0) {
            MenuItem item = toolbar.getMenu().getItem(0);
            if (isPopWindowShowing) {
                mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(this, fromYDelta));
                mPopupWindow.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPopupWindow.dismiss();
                    }
                }, 500);
                item.setIcon(R.mipmap.menu_more);

            } else {
                showPopupWindow();
                item.setIcon(R.mipmap.artboard);
            }
        }
    }

    /**
     * Request 100 returns "stayTime-repositoryId-isSubmitComment" in the "result" extra. Request
     * 102 returns "stayTime-videosId-totalTime". Example: "120-abc-1" saves stayTime 120 for
     * repository abc with isSubmitComment 1.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A cancelled result or missing data saves nothing.
                if (data != null && resultCode == RESULT_OK) {
                    String token = SharedPref.getInstance(this).getString("token", "");
                    String result = data.getStringExtra("result");
                    final String repositoryId = result.split("\\-")[1];
                    final String stayTime = result.split("\\-")[0];
                    // The third field must parse as an integer.
                    final int isSubmitComment = Integer.valueOf(result.split("\\-")[2]);
                    // Saves only with a stored token and a stayTime other than "0".
                    if (!token.equals("") && stayTime != null && !stayTime.equals("0"))
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getP().saveRepositoryTime(token, repositoryId, isSubmitComment, stayTime);
                            }
                        }).start();
                }
                break;
            case 102:
                if (data != null && resultCode == RESULT_OK) {
                    String token = SharedPref.getInstance(this).getString("token", "");
                    String result = data.getStringExtra("result");
                    // The video id must parse as an integer.
                    final int videosId = Integer.valueOf(result.split("\\-")[1]);
                    final String stayTime = result.split("\\-")[0];
                    final String totalTime = result.split("\\-")[2];
                    // This branch checks totalTime, not stayTime. "30-7-0" saves nothing;
                    // "0-7-300" saves with stayTime "0".
                    if (!token.equals("") && totalTime != null && !totalTime.equals("0"))
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The third argument is always 1 here.
                                getP().saveVideoTime(token, videosId, 1, stayTime, totalTime);
                            }
                        }).start();
                }
                break;
        }
    }

    public void showTimeData(Httpresults data) {
        // Shows the text from the response's getError field, even for a successful save.
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    /**
     * Return code 3 follows the same forced re-login as showErrorData. Any other code shows the
     * server's error text.
     */
    public void showTimeError(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(StudyActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(StudyActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    public void showTimeError(NetError error) {
        // No connection gets a "check your network" message. Every other error type gets a generic
        // "connection failed" message.
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                break;
        }
    }

}
