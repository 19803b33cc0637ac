/*
 * Robolectric tests that reach NewsActivity and BroadcastListActivity by tapping text on
 * MainActivity's home tab. Each opens an item, lets TestSupport.read spend some seconds on its
 * page, presses back, and hands the page's result to the list through receiveResult. The checks
 * read the server's message on the list, the study record the server stores for the user, and that
 * user's points.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.Activity;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Hot news (NewsActivity) and broadcasts (BroadcastListActivity), reached from the home tab, with the reading and
 * watching time of their pages. The pages time with DateUtils (System.currentTimeMillis): robolectric.properties
 * instruments the utils package, which puts that clock under Robolectric's, which idleFor advances.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndBroadcastListTest {

    /**
     * Title of the third news item, whose page carries id 3.
     */
    private static final String NEWS3 = "夏季高温职工送清凉活动启动";

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void moreOpensTheNewsWhoseReadingTimeIsSaved() {
        TestSupport.login(TestSupport.USER1);
        // Logging in first lets the reading earn a point.
        Activity news = open("更多新闻", NewsActivity.class, NEWS3);
        TestSupport.tap(news, NEWS3);
        Activity web = TestSupport.next(news);
        // read returns the address the page loaded, after 20 seconds spent on it.
        assertEquals(TestSupport.SERVER.baseUrl() + "WebService/home/homeHotNews?id=3", TestSupport.read(web, 20));
        back(news, web);
        TestSupport.await("the server's message", () -> TestSupport.shows(news, "学习完成，获得1积分"));
        // The record joins the list's label, the title and the points earned.
        assertEquals("热点新闻：" + NEWS3 + " +1", TestSupport.SERVER.studyRecords(TestSupport.USER1).get(0));
    }

    @Test
    public void newsLoadMoreAsksTheNextPageAndAnEmptyPageEndsTheList() {
        // No login is needed just to page through the list.
        Activity news = open("更多新闻", NewsActivity.class, NEWS3);
        XRecyclerContentLayout list = news.findViewById(R.id.comment_xrecycler_white);
        // Scrolling far past the end triggers load more; the next page comes back empty and the
        // list ends.
        list.getRecyclerView().scrollBy(0, 5000);
        TestSupport.await("the end of the list", () -> TestSupport.shows(news, "没有更多了"));
        // Four items with their dates, then the footer.
        assertEquals(Arrays.asList("新闻", "市总工会召开年度工作会议", "2025-05-20", "“最美职工”评选结果揭晓", "2025-05-18",
                NEWS3, "2025-05-15", "职工疗休养工作安排发布", "2025-05-10", "没有更多了"), TestSupport.texts(news));
    }

    @Test
    public void marqueeOpensBroadcastsWhoseWatchingTimeIsSavedWithTheServersMessage() {
        TestSupport.login(TestSupport.USER2);
        String title = "职工书屋新到图书五百册";
        Activity list = open("一线职工技能比武开赛", BroadcastListActivity.class, "工会会员服务卡办理通知");
        TestSupport.tap(list, title);
        Activity shortRead = TestSupport.next(list);
        // 5 seconds is under the server's 20-second minimum, so this visit earns nothing.
        assertEquals(TestSupport.SERVER.baseUrl() + "WebService/home/homeBroadcasting?id=2", TestSupport.read(shortRead, 5));
        back(list, shortRead);
        TestSupport.await("the server's refusal", () -> TestSupport.shows(list, "学习时长不足20秒，本次未获得积分"));
        TestSupport.tap(list, title);
        Activity web = TestSupport.next(list);
        TestSupport.read(web, 20);
        back(list, web);
        TestSupport.await("the server's message", () -> TestSupport.shows(list, "学习完成，获得1积分"));
        assertEquals("动态播报：" + title + " +1", TestSupport.SERVER.studyRecords(TestSupport.USER2).get(0));
        // USER2's points after the one point from this reading.
        assertEquals(87, TestSupport.SERVER.points(TestSupport.USER2));
    }

    /** From the home tab, taps the text and waits until the screen it opens shows the item. */
    private static Activity open(String text, Class<?> screen, String item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home feed comes from the server, so the text is awaited before the tap.
        TestSupport.await("the home feed", () -> TestSupport.shows(main, text));
        TestSupport.tap(main, text);
        Activity next = TestSupport.next(main);
        assertEquals(screen, next.getClass());
        TestSupport.await("the list", () -> TestSupport.shows(next, item));
        return next;
    }

    /** Back on the screen; Android then hands its result to the caller. */
    private static void back(Activity caller, Activity screen) {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Delivers the closed screen's result code and intent to the caller, as on return from it.
        Shadows.shadowOf(caller).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }
}
