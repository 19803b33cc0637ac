/*
 * Shows three tabs of Styleshow fragments in a ViewPager and adds two toolbar menu items that
 * change their sort order. A tap builds a Message holding the selected tab position and a sort
 * code (1 for the time item, 2 for the likes item) and sends it to the Handler registered for that
 * tab. The handlers are set from outside through setHandler1 to setHandler3 and must be registered
 * before the menu is used on their tab. No presenter is used.
 */
package com.wellelio.gzw_android.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.fragment.Styleshow1Fragment;
import com.wellelio.gzw_android.fragment.Styleshow2Fragment;
import com.wellelio.gzw_android.fragment.Styleshow3Fragment;

import java.util.ArrayList;
import java.util.List;

public class StyleshowActivity extends XActivity {
    @BindView(R.id.activitycomment_viewPager)
    ViewPager viewPager;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_appbar)
    AppBarLayout activitytoolbarAppbar;
    /**
     * One handler per tab: position 0 uses handler1, 1 uses handler2, and any other position uses
     * handler3.
     */
    private Handler handler1, handler2, handler3;
    XFragmentAdapter adapter;
    List<Fragment> fragmentList = new ArrayList<>();
    String[] titles = {"党员风采", "党组织风采", "青年风采"};
    /**
     * 0 until the first menu tap, then the last sort code chosen. The same value is used for all
     * tabs.
     */
    private int category = 0;
    private String accessToken;

    /**
     * Registers the receiver for tab 0's sort messages, replacing any earlier one.
     */
    public void setHandler1(Handler handler1) {
        this.handler1 = handler1;
    }

    public void setHandler2(Handler handler2) {
        this.handler2 = handler2;
    }

    public void setHandler3(Handler handler3) {
        this.handler3 = handler3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken = SharedPref.getInstance(this).getString("token", "");
        toolbar.setTitle(R.string.v_styleshow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragmentList.clear();
        // Each fragment receives its own tab index, matching its position in titles.
        fragmentList.add(Styleshow1Fragment.newInstance(0));
        fragmentList.add(Styleshow2Fragment.newInstance(1));
        fragmentList.add(Styleshow3Fragment.newInstance(2));
        if (adapter == null)
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive, so every page stays reachable
        // through its handler.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Listens on the toolbar itself rather than through onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The TabLayout is linked to the pager, so this is the page being shown.
                int position = tabLayout.getSelectedTabPosition();
                switch (item.getItemId()) {
                    case R.id.styleshow_ordertime:
                        category = 1;
                        // A new Message each tap, since a Message object cannot be sent twice.
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos", position);
                        bundle.putInt("category", category);
                        message.setData(bundle);
                        if (position == 0)
                            handler1.sendMessage(message);
                        else if (position == 1)
                            handler2.sendMessage(message);
                        else handler3.sendMessage(message);
                        break;
                    // Same routing as above, with sort code 2.
                    case R.id.styleshow_orderlikes:
                        category = 2;
                        Message message1 = new Message();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("pos", position);
                        bundle1.putInt("category", category);
                        message1.setData(bundle1);
                        if (position == 0)
                            handler1.sendMessage(message1);
                        else if (position == 1)
                            handler2.sendMessage(message1);
                        else handler3.sendMessage(message1);
                        break;
                }
                // Every item counts as handled, including ones with neither id.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_viewactivity;
    }

    @Override
    public Object newP() {
        // No presenter for this screen.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_styleshow, menu);
        return true;
    }
}
