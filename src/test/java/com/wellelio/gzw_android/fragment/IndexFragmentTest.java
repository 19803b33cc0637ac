/*
 * Exercises MainActivity's home tab under Robolectric against the test server, which is reset
 * before each test. home() builds the activity and waits for its feed. otherDevice logs an account
 * in through the app's own API client. It is used to change data the feed shows, or to displace
 * the app's own session. pull drags the refresh layout and calls its listener, and back hands a
 * screen's result to MainActivity so it can save a reading time. The assertions read the banner,
 * marquee and card texts, and the server's points and study records.
 */
package com.wellelio.gzw_android.fragment;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.home.OrganizeDetailActivity;
import com.wellelio.gzw_android.activity.home.StyleshowDetailActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab: its feed from the server, pull to refresh, a failed load, the banner article's reading time and the
 * cards. The screens time a reading with DateUtils (System.currentTimeMillis): instrumenting the utils package puts
 * that clock under Robolectric's, which idleFor advances.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private static final String NEWS1 = "市总工会召开年度工作会议";
    private static final String ORG11 = "“红色港城”主题党日活动";
    /**
     * The dialog text expected once the app's token has been displaced by a login elsewhere.
     */
    private static final String RELOGIN = "您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！";

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void homeShowsBannerMarqueeAndCardsFromTheServer() {
        MainActivity main = home();
        assertTrue(TestSupport.texts(main.findViewById(R.id.homeviewpager)).containsAll(Arrays.asList(NEWS1, "“最美职工”评选结果揭晓")));
        // The marquee must hold exactly these two headlines, in this order.
        assertEquals(Arrays.asList("一线职工技能比武开赛", "职工书屋新到图书五百册"), TestSupport.texts(main.findViewById(R.id.upview1)));
        // Each organize card gives its title, summary and like count, and the fourth text starts
        // the next card; 5 is card 11's likes in the seed.
        assertEquals(Arrays.asList(ORG11, "参观红色教育基地，重温入党誓词。", "5", "职工趣味运动会"),
                TestSupport.texts(main.findViewById(R.id.index_xrecyclero)).subList(0, 4));
        assertEquals(Arrays.asList("扎根基层二十年的党员电工", "2025-05-12", "8"),
                TestSupport.texts(main.findViewById(R.id.index_xrecyclers)).subList(0, 3));
    }

    @Test
    public void pullToRefreshShowsWhatTheServerNowHolds() throws Exception {
        MainActivity main = home();
        String token = otherDevice(TestSupport.USER2);
        // USER2 likes card 11 on the server, taking it from 5 to 6; the app's own session is left
        // alone, unlike in the next test.
        Api.getApiService().postOrganizeLike(Config.VERSION, token, "11", "0").blockingFirst();
        SwipeRefreshLayout layout = main.findViewById(R.id.index_swipeRefreshLayout);
        pull(layout);
        TestSupport.await("the new like count", () -> TestSupport.texts(main.findViewById(R.id.index_xrecyclero)).get(2).equals("6"));
        // The spinner must stop once the reload is done.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsItsMessageAndLeadsToTheLogin() throws Exception {
        TestSupport.login(TestSupport.USER1);
        MainActivity main = home();
        // USER1 logs in a second time, which displaces the token the app holds, so the next load
        // fails and opens the dialog.
        otherDevice(TestSupport.USER1);
        pull(main.findViewById(R.id.index_swipeRefreshLayout));
        TestSupport.await("the dialog", () -> TestSupport.dialogTexts().contains(RELOGIN));
        // Confirming the dialog must open Login2Activity and clear the stored token to the empty
        // default.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ok).performClick();
        assertEquals(Login2Activity.class, TestSupport.next(main).getClass());
        assertEquals("", SharedPref.getInstance(main).getString("token", ""));
    }

    @Test
    public void bannerArticleEarnsItsReadingTimeWhenLoggedIn() {
        TestSupport.login(TestSupport.USER1);
        MainActivity main = home();
        TestSupport.tap(main, NEWS1);
        Activity web = TestSupport.next(main);
        // read is given 30 as the time spent reading and must report the URL of the banner article
        // with id 1.
        assertEquals(TestSupport.SERVER.baseUrl() + "WebService/home/homeHotNews?id=1", TestSupport.read(web, 30));
        // back delivers the web screen's result to main; the save's reply is awaited after it.
        back(main, web);
        TestSupport.await("the server's message", () -> TestSupport.shows(main, "学习完成，获得1积分"));
        assertEquals("热点新闻：" + NEWS1 + " +1", TestSupport.SERVER.studyRecords(TestSupport.USER1).get(0));
        // One point for the article: 120 + 1 = 121, and its record heads USER1's study list.
        assertEquals(121, TestSupport.SERVER.points(TestSupport.USER1));
    }

    @Test
    public void bannerArticleSavesNothingWhenLoggedOut() {
        MainActivity main = home();
        TestSupport.tap(main, NEWS1);
        Activity web = TestSupport.next(main);
        TestSupport.read(web, 30);
        back(main, web);
        // No reply is expected here, so instead of awaiting a condition the test idles the main
        // looper for one real second, giving any save time to answer.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // a save without a token would come back as "log in" (code 3) and open the dialog
        assertFalse(TestSupport.dialogTexts().contains(RELOGIN));
        // No shown text may mention points, as a success message would.
        assertTrue(TestSupport.texts(main).stream().noneMatch(t -> t.contains("积分")));
    }

    @Test
    public void cardsOpenTheDetailOfTheItemTapped() {
        MainActivity main = home();
        // tap finds the card by its title; each detail screen then waits for text that only its
        // own load supplies.
        TestSupport.tap(main, ORG11);
        Activity organize = TestSupport.next(main);
        assertEquals(OrganizeDetailActivity.class, organize.getClass());
        TestSupport.await("the activity's detail", () -> TestSupport.shows(organize, "海曙区中山西路100号"));
        TestSupport.tap(main, "党员先锋岗上的“女状元”");
        Activity styleshow = TestSupport.next(main);
        assertEquals(StyleshowDetailActivity.class, styleshow.getClass());
        TestSupport.await("the style show's detail", () -> TestSupport.shows(styleshow, "技能比武三连冠，带出十余名徒弟。"));
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first organize card's title marks the feed as loaded.
        TestSupport.await("the home feed", () -> TestSupport.shows(main, ORG11));
        return main;
    }

    /** The same account logs in on another device (the app's own API client); returns that device's token. */
    private static String otherDevice(String account) {
        // The password is hashed with MD5 as the app sends it, and RxJava's blockingFirst waits
        // for the login reply.
        return Api.getApiService().postLogin(Config.VERSION, account, MD5Utils.getMD5(TestSupport.PASSWORD))
                .blockingFirst().getData().getToken();
    }

    /**
     * A finger drags the list down from its top and lets go. SwipeRefreshLayout calls its listener when its spinner's
     * animation ends, which Robolectric does not draw: the test calls it then.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp; the finger goes down 10 px from the top, at x = 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty moves of 20 px, from y = 30 to y = 410, drag 400 px, enough that the layout
        // reports refreshing after the release, as asserted next.
        for (int y = 30; y <= 410; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
        assertTrue(layout.isRefreshing());
        // mListener is the layout's private refresh listener. Calling onRefresh directly does what
        // the end of the spinner animation would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Back on the screen; Android then hands its result to the caller. */
    private static void back(Activity caller, Activity screen) {
        screen.onBackPressed();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // receiveResult runs main's onActivityResult with the result code and data the screen set
        // before finishing.
        Shadows.shadowOf(caller).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }
}
