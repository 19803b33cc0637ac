/*
 * Drives MainActivity's points shop tab under Robolectric against the test server, which is reset
 * to its seed before each test, where USER1 holds 120 points. setUp logs in, switches to the tab
 * and waits for the balance and the goods. openGood taps a good, pauses the activity and waits for
 * the detail screen's redeem bar. Each test then lowers the points, either straight on the server
 * or through the detail screen, and checks that the tab, the detail screen and the server agree.
 */
package com.wellelio.gzw_android.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.home.MyRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The points shop tab: the user's points and the goods, a pull, redeeming a good, and the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class ConvertibilityFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestSupport.login(TestSupport.USER1);
        main.findViewById(R.id.main_convertibility).performClick();
        // Both goods and their prices must show before any test starts, because the tests tap rows
        // at fixed positions.
        TestSupport.await("the points and the goods", () -> TestSupport.texts(main)
                .containsAll(Arrays.asList("120", "保温杯", "50", "图书兑换券", "150")));
    }

    /** Taps the good at this place of the grid; the tab goes to the background while its screen shows. */
    private Activity openGood(int position) {
        ((XRecyclerContentLayout) main.findViewById(R.id.convertivility_xrecycler)).getRecyclerView()
                .findViewHolderForAdapterPosition(position).itemView.performClick();
        // Pausing the controller, as Android does when the detail screen covers the tab; the tests
        // resume it after pressing back.
        controller.pause();
        Activity detail = TestSupport.next(main);
        TestSupport.await("the redeem bar", () -> detail.findViewById(R.id.convertdetail_bar).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theFourGoodsEndTheGridAndAPullWithTheBarOpenLoadsThePointsAgain() throws Exception {
        XRecyclerContentLayout grid = main.findViewById(R.id.convertivility_xrecycler);
        // Position 4 lies past the four goods, so it brings the footer and its end text into view.
        grid.getRecyclerView().scrollToPosition(4);
        TestSupport.await("the end of the goods", () -> TestSupport.texts(grid).contains("没有更多了"));

        // a redeem on another phone meanwhile
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.SERVER.baseUrl()
                + "WebService/welfares/info/comment/claim?welfaresId=7&num=1").openConnection();
        // A claim of one of welfare 7, posted with the app's token outside the UI, so only a
        // refresh can show it; the 70 awaited below means it costs 120 − 70 = 50.
        c.setRequestMethod("POST");
        c.setRequestProperty("accessToken", SharedPref.getInstance(main).getString("token", ""));
        assertEquals(200, c.getResponseCode());

        // Child 0 of the content layout is taken as its SwipeRefreshLayout; the pull helper comes
        // from MyFragmentTest.
        MyFragmentTest.pull((SwipeRefreshLayout) grid.getChildAt(0));
        TextView points = main.findViewById(R.id.convertivility_score);
        TestSupport.await("the lowered points", () -> points.getText().toString().equals("70"));
    }

    @Test
    public void redeemingTwoTakesTheirPriceFromThePointsAndTheRecordShowsIt() {
        Activity detail = openGood(0);
        assertTrue(TestSupport.shows(detail, "我的积分：120"));
        // One tap on plus raises the quantity to two: 2 × 50 = 100 spent, leaving 120 − 100 = 20
        // on the server.
        detail.findViewById(R.id.convertdetail_plus).performClick();
        detail.findViewById(R.id.convertdetail_btn).performClick();
        TestSupport.await("the server's reply", () -> TestSupport.shows(detail, "兑换成功"));
        assertEquals(20, TestSupport.SERVER.points(TestSupport.USER1));

        detail.onBackPressed();
        // The tab must show 20 after it resumes, with no pull.
        controller.resume();
        TextView points = main.findViewById(R.id.convertivility_score);
        TestSupport.await("the lowered points", () -> points.getText().toString().equals("20"));

        ((Toolbar) main.findViewById(R.id.convertivility_toolbar)).getMenu().performIdentifierAction(R.id.record, 0);
        Activity record = TestSupport.next(main);
        assertTrue(record instanceof MyRecordActivity);
        TestSupport.await("the exchange", () -> TestSupport.texts(record)
                .containsAll(Arrays.asList("物品名称：保温杯", "消耗积分：100", "未领取")));
    }

    @Test
    public void theItemScreenShowsThePointsLeftAfterARedeemAndWhenOpenedAgain() {
        Activity detail = openGood(0);
        // Without plus the quantity stays one: 120 − 50 = 70, shown on the detail screen as soon
        // as the reply arrives.
        detail.findViewById(R.id.convertdetail_btn).performClick();
        TestSupport.await("the server's reply", () -> TestSupport.shows(detail, "兑换成功"));
        assertTrue(TestSupport.shows(detail, "我的积分：70"));

        detail.onBackPressed();
        controller.resume();
        TextView points = main.findViewById(R.id.convertivility_score);
        TestSupport.await("the lowered points", () -> points.getText().toString().equals("70"));
        // A second good's screen must start from the lowered 70, not the 120 the first screen saw.
        assertTrue(TestSupport.shows(openGood(1), "我的积分：70"));
    }

    @Test
    public void aRedemptionBeyondThePointsIsRefusedWithTheServersMessage() {
        // Good 3 costs more than 120, so the server refuses, its refusal text replaces the success
        // text, and the balance stays 120.
        Activity detail = openGood(3);
        detail.findViewById(R.id.convertdetail_btn).performClick();
        TestSupport.await("the server's reply", () -> TestSupport.shows(detail, "积分不足"));
        assertFalse(TestSupport.shows(detail, "兑换成功"));
        assertEquals(120, TestSupport.SERVER.points(TestSupport.USER1));
    }
}
