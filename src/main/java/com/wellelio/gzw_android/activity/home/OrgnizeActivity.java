/*
 * Shows a two-page activities screen: a toolbar whose back arrow closes the activity, and a
 * ViewPager of two fragments with a tab strip that follows it. initData fills the fragment list,
 * wraps it in an adapter with the matching titles, and then links the tabs to the pager.
 */
package com.wellelio.gzw_android.activity.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.fragment.OrgnizeAllFragment;
import com.wellelio.gzw_android.fragment.OrgnizeFragment;

import java.util.ArrayList;
import java.util.List;

public class OrgnizeActivity extends XActivity{
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitycomment_viewPager)
    ViewPager viewPager;
    @BindView(R.id.activitytoolbar_appbar)
    AppBarLayout activitytoolbarAppbar;
    /**
     * Pages in pager order; index i is labelled by titles[i].
     */
    List<Fragment> fragmentList = new ArrayList<>();
    XFragmentAdapter adapter;
    /**
     * Tab labels, taken from the adapter's page titles when the tabs are built.
     */
    String[] titles = {"活动精选", "全部活动"};
    private String accessToken;

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken= SharedPref.getInstance(this).getString("token","");
        toolbar.setTitle(R.string.v_orgnize);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        // Clearing first means a second initData call replaces the two pages instead of adding two
        // more.
        fragmentList.clear();
        fragmentList.add(OrgnizeFragment.newInstance());
        fragmentList.add(OrgnizeAllFragment.newInstance());
        // The adapter is built only once and reused, and it shares fragmentList, which was just
        // refilled.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(adapter);
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the framework to rebuild the options menu each time a different page
                // becomes current.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds one tab for each adapter page from its title and keeps tab and page selection in
        // step both ways.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_viewactivity;
    }

    @Override
    public Object newP() {
        // Returns null, so this screen has no presenter.
        return null;
    }
}
