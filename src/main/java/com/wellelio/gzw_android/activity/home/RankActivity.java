/*
 * Shows a three-tab ranking screen for today, the month and the year, with one fragment per page.
 * Reselecting the month or year tab opens a popup of months of the current year so far, or of
 * years from 2017 on. A pick renames the tab and sends a Message with keys pos, mon and year to
 * handler1 (month page) or handler2 (year page). Those handlers are provided from outside through
 * the public setters. initData runs initTime, then initView, then initEvent, so ye, mon and the
 * menu lists exist before any listener can send them. Scroll direction, kept in currentPosition
 * and isLeft, decides whether selecting a tab resends a Message.
 */
package com.wellelio.gzw_android.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.adapter.RankTabAdapter;
import com.wellelio.gzw_android.fragment.Rank1Fragment;
import com.wellelio.gzw_android.fragment.Rank2Fragment;
import com.wellelio.gzw_android.fragment.RankFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  排行榜
 */
public class RankActivity extends XActivity{
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitycomment_viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private RankTabAdapter adapter;
    private String accessToken;
    /**
     * Indexed like titles; the first entry is 0, which gives the today tab no icon image.
     */
    private int[] tabIcons={
            0, R.mipmap.rank_up,R.mipmap.rank_up
    };
    private String[] titles = {"今日", "本月", "今年"};
    //菜单选项
    private List<String> month = new ArrayList<>();
    private List<String> year = new ArrayList<>();
    /**
     * mon is 1-based (1 to 12), set in initTime.
     */
    private int ye,mon;//当前年和月
    /**
     * Last page index seen in onPageScrolled; isLeft is true until a scroll reaches a higher index
     * and is then false.
     */
    private int currentPosition = 0;
    private boolean isLeft = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        accessToken=SharedPref.getInstance(this).getString("token","");
        toolbar.setTitle(R.string.v_rank);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTime();
        initView();
        initEvent();
    }
    /**
     * Must run after the tabs exist, because getTabAt returns tabs created from the adapter; it
     * assumes exactly three tabs.
     */
    private void newtab() {
        tabLayout.getTabAt(0).setCustomView(tab_icon(0));
        tabLayout.getTabAt(1).setCustomView(tab_icon(1));
        tabLayout.getTabAt(2).setCustomView(tab_icon(2));
    }
    /**
     * position indexes both titles and tabIcons, so it must be 0, 1 or 2.
     */
    private View tab_icon(int position){
        View newtab = LayoutInflater.from(this).inflate(R.layout.item_tablayout,	null);
        TextView tv = newtab.findViewById(R.id.tabtext);
        tv.setText(titles[position]);
        ImageView im = newtab.findViewById(R.id.tabicon);
        im.setImageResource(tabIcons[position]);
        return newtab;
    }
    private void initView() {
        fragmentList.clear();
        // The arguments 0, 1 and 2 are each fragment's page index, the same values sent as pos.
        fragmentList.add(RankFragment.newInstance(0));
        fragmentList.add(Rank1Fragment.newInstance(1));
        fragmentList.add(Rank2Fragment.newInstance(2));
        if (adapter == null) {
            adapter = new RankTabAdapter(getSupportFragmentManager(), fragmentList,titles);
            adapter.setmFragments(fragmentList);
        }
        // A limit of 3 keeps every page alive, so the fragments stay around to receive Messages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // Replaces each tab's default view with the inflated text-and-icon view that the listeners
        // below read.
        newtab();
    }

    private void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page. A swipe from page 0 to 1 reports position
                // 1 at the end, so isLeft becomes false. A swipe from 1 back to 0 reports 0 as
                // soon as it starts, so isLeft becomes true.
                if (position > currentPosition) {
                    currentPosition = position;
                    isLeft = false;
                } else if (position < currentPosition) {
                    currentPosition = position;
                    isLeft = true;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected state lets the tab text's styling follow the current tab.
                tab.getCustomView().findViewById(R.id.tabtext).setSelected(true);
                viewPager.setCurrentItem(tab.getPosition());
                // Runs only after the last scroll moved to a higher page, and never for the today
                // tab, which sends nothing.
                if(!isLeft && tab.getPosition()!=0){//禁止左滑执行点击代码
                    // The tab's own text is "本月"/"今年" until the popup sets a picked month or year.
                    if(tab.getText().equals("本月")){//本月
                        Message message=new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos",tab.getPosition());
                        bundle.putInt("mon",mon);
                        bundle.putInt("year",ye);
                        message.setData(bundle);
                        handler1.sendMessage(message);
                    }else  if(tab.getText().equals("今年")){//今年
                        Message message=new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos",tab.getPosition());
                        bundle.putInt("mon",mon);
                        bundle.putInt("year",ye);
                        message.setData(bundle);
                        handler2.sendMessage(message);
                    }else{//月份和年.
                        // 把字符串的非数字全部过滤掉,只剩下数字
                        String regEx="[^0-9]";
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(tab.getText());
                        Message message=new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos",tab.getPosition());//区别哪一个fragment
                        // Tab 1 sends the picked month with the current year; tab 2 sends the
                        // current month with the picked year.
                        if(tab.getPosition()==1){
                            bundle.putInt("mon",Integer.valueOf(m.replaceAll("").trim()));
                            bundle.putInt("year",ye);
                            message.setData(bundle);
                            handler1.sendMessage(message);
                        }else {
                            bundle.putInt("mon",mon);
                            bundle.putInt("year",Integer.valueOf(m.replaceAll("").trim()));
                            message.setData(bundle);
                            handler2.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tabtext).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab opens its picker; tab 0 has no picker and only stays on its
                // page.
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 1 ) {//本月分
                    showPopupMenu(tab.getCustomView(), month,1);
                }else if (tab.getPosition() == 2) {//年度
                    showPopupMenu(tab.getCustomView(), year,2);
                }
            }
        });

    }
    /**
     * Calendar.MONTH is 0-based, so adding 1 gives mon in 1 to 12. If mon is 5, the month list is
     * 1月 through 5月. The year list runs from 2017 through ye inclusive, so it has ye minus 2016
     * entries.
     */
    private void initTime(){
        month = new ArrayList<>();
        year=new ArrayList<>();
        Calendar c = Calendar.getInstance();
        ye=c.get(Calendar.YEAR);
        mon=c.get(Calendar.MONTH) + 1;
            for (int i = 1; i < mon + 1; i++) {
                month.add(i+"月");
            }
            for (int i = 2017; i < ye + 1; i++) {
                year.add(i+"年");
            }
    }
    @Override
    public int getLayoutId() {
        return R.layout.comment_viewactivity;
    }
    @Override
    public Object newP() {
        return null;
    }
    /**
     * pos is the tab index (1 or 2) and picks both the tab to rename and the handler that receives
     * the Message.
     */
    private void showPopupMenu(View view, final List<String> list, final int pos) {
        //pos区分哪一个fragment
        PopupMenu popupMenu =new PopupMenu(this, view);
        Menu menu_more = popupMenu.getMenu();
        for(int i=0;i<list.size();i++){
            // Item ids are i+1, so id-1 below gets back the list index of the picked label.
            menu_more.add(0,i+1,i,list.get(i));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id=item.getItemId();
               TabLayout.Tab tab= tabLayout.getTabAt(pos);
                TextView textView=tab.getCustomView().findViewById(R.id.tabtext);
                // The tab's own text changes with the label, so selecting the tab again reloads
                // the picked month or year.
                textView.setText(list.get(id-1));
                // Changing the tab's own text, not just the custom view's, makes onTabSelected
                // take its picked-label branch the next time.
                tab.setText(list.get(id-1));
                // 把字符串的非数字全部过滤掉,只剩下数字
                String regEx="[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher( list.get(id-1));
                Message message=new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("pos",pos);
                // Month picks go to handler1 with the current year; year picks go to handler2 with
                // the current month.
                if(pos==1){
                    bundle.putInt("mon",Integer.valueOf(m.replaceAll("").trim()));
                    bundle.putInt("year",ye);
                    message.setData(bundle);
                    handler1.sendMessage(message);
                }else if(pos==2){
                    bundle.putInt("mon",mon);
                    bundle.putInt("year",Integer.valueOf(m.replaceAll("").trim()));
                    message.setData(bundle);
                    handler2.sendMessage(message);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // Resetting isLeft on dismiss stops onTabSelected from resending until a scroll to
                // a higher page sets it false again.
                isLeft=true;
            }
        });
        popupMenu.show();
    }
    /**
     * Set from outside through the setters below. A Message reaches a handler only after its
     * setter has been called.
     */
    private Handler handler1,handler2;
    public void setHandler1(Handler handler1){
        this.handler1=handler1;
    }
    public void setHandler2(Handler handler2){
        this.handler2=handler2;
    }
}
