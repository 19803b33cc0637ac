/*
 * Covers MainActivity's my tab under Robolectric against the test server. openMyTab logs USER1 in,
 * switches tabs and waits for the name and 120 points. pictureWidth tells whether Glide has put
 * its picture into an ImageView. pull drags a SwipeRefreshLayout and ends its child animations by
 * reflection so the refresh runs; ConvertibilityFragmentTest uses the same pull. One test changes
 * the nickname on the server and pulls. The other reseeds the server with 27 records for the user
 * and pages through the points record twenty rows at a time.
 */
package com.wellelio.gzw_android.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.my.MyStudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The my tab: the user from the server, pull to refresh, and the points record it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    private static MainActivity openMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.login(TestSupport.USER1);
        main.findViewById(R.id.main_my).performClick();
        TestSupport.await("the user", () -> TestSupport.texts(main).containsAll(Arrays.asList("张伟", "积分：120")));
        return main;
    }

    /** The width of the picture Glide put into the view, or 0 while it shows a resource of the app. */
    private static int pictureWidth(ImageView view) {
        Drawable d = view.getDrawable();
        // While Glide cross-fades, the drawable is a TransitionDrawable whose layer 1 is the
        // incoming picture, so that layer is the one checked.
        d = d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
        // No drawable, or anything other than a GlideBitmapDrawable behind getCurrent, counts as
        // 0.
        return d != null && d.getCurrent() instanceof GlideBitmapDrawable ? d.getCurrent().getIntrinsicWidth() : 0;
    }

    /**
     * A pull down the layout. The host draws no frames, so the spinner's animation never ends by itself: the
     * test ends it as the next frame would, which hands the refresh to the layout's listener.
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The drag runs down the middle of the layout.
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves of 30 px, from y = 30 to y = 600, each timed y ms after the down so the
        // gesture has a duration; the up comes at 700 ms.
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(layout.isRefreshing());
        // View.onAnimationEnd is protected, so reflection calls it on each child that still holds
        // an animation after the release.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                end.invoke(layout.getChildAt(i));
            }
        }
    }

    @Test
    public void showsTheUserFromTheServerAndAPullLoadsItAgain() throws Exception {
        MainActivity main = openMyTab();
        // the seed avatar is 16 pixels wide
        TestSupport.await("the avatar", () -> pictureWidth(main.findViewById(R.id.headpic_myfragment)) == 16);

        // the nickname changes on the server meanwhile
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.SERVER.baseUrl() + "WebService/user/info/nickName?nickName="
                + URLEncoder.encode("阿伟", "UTF-8")).openConnection();
        // The nickname is set by a direct POST carrying the app's token, so the app learns of it
        // only by loading the user again.
        c.setRequestMethod("POST");
        c.setRequestProperty("accessToken", SharedPref.getInstance(main).getString("token", ""));
        assertEquals(200, c.getResponseCode());

        pull(main.findViewById(R.id.my_swipeRefreshLayout));
        TestSupport.await("the new nickname", () -> TestSupport.texts(main).contains("阿伟"));
    }

    @Test
    public void thePointsRecordHoldsWhatTheUserEarnedTwentyAPage() throws Exception {
        // 25 more records for the user than the seed's 2
        JsonObject data;
        // The seed file is read by a path relative to the working directory.
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (int i = 1; i <= 25; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", "1");
            r.addProperty("studyModule", "热点新闻：第" + i + "篇");
            r.addProperty("earnCoin", 1);
            // Ages of 21 to 45 days, so the 25th record is the oldest one added and is expected
            // last.
            r.addProperty("daysAgo", 20 + i);
            data.getAsJsonArray("records").add(r);
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Set only around this reset so the server loads the enlarged data; finally clears it, so
        // later tests reset from the plain seed.
        System.setProperty("gzw.server.data", file.getPath());
        try {
            TestSupport.SERVER.reset();
        } finally {
            System.clearProperty("gzw.server.data");
        }

        MainActivity main = openMyTab();
        GridView grid = main.findViewById(R.id.gridview_myfragment);
        // Grid item 1 opens the points record.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity study = TestSupport.next(main);
        assertTrue(study instanceof MyStudyActivity);
        RecyclerView list = ((XRecyclerContentLayout) study.findViewById(R.id.mystudy_xrecycler)).getRecyclerView();
        // rows and the footer
        TestSupport.await("the first page", () -> list.getAdapter().getItemCount() == 21);
        // The seed's three-point video record is first on the server's list.
        assertEquals("视频：劳模精神代代传 +3", TestSupport.SERVER.studyRecords(TestSupport.USER1).get(0));
        assertTrue(TestSupport.texts(study).containsAll(Arrays.asList("我的积分记录", "120", "视频：劳模精神代代传", "+3")));

        // Position 20 is the footer after 20 rows; showing it loads the second page of 7 rows, so
        // 27 rows plus the footer make 28.
        list.scrollToPosition(20);
        TestSupport.await("the second page", () -> list.getAdapter().getItemCount() == 28);
        list.scrollToPosition(27);
        TestSupport.await("the end", () -> TestSupport.texts(study).containsAll(Arrays.asList("热点新闻：第25篇", "没有更多了")));
        // Still 28 at the end, so no third page was added.
        assertEquals(28, list.getAdapter().getItemCount());
        // The 2 seed records plus the 25 added.
        assertEquals(27, TestSupport.SERVER.studyRecords(TestSupport.USER1).size());
    }
}
