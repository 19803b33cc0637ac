/*
 * Drives the study hub's video tab through the UI against the shared test server from TestSupport,
 * which is reset before and after every test. videos() builds the main screen and opens the hub on
 * its video tab, more() reaches a category list, play() hands a prepared player to the video
 * screen, and idle() moves the main looper's clock. Tests read what the video screens hand back
 * through their result intent, wait for the hub or the list to react to it, and then check the
 * study records the server kept for the user.
 */
package com.wellelio.gzw_android.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.fragment.StudyVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static com.wellelio.gzw_android.TestSupport.USER1;
import static com.wellelio.gzw_android.TestSupport.await;
import static com.wellelio.gzw_android.TestSupport.shows;
import static com.wellelio.gzw_android.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Videos by category from the study hub's video tab, and watching one: the browse count, the watching time the
 * caller saves. DateUtils is instrumented (robolectric.properties) so that its clock is the one the looper's idleFor moves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts each test from the server's initial data, so records and counts from an earlier
        // test do not show up.
        TestSupport.SERVER.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the properties a test may set, so a value such as the aliyun duration does not
        // carry into the next test.
        System.clearProperty("gzw.server.data");
        System.clearProperty("aliyun.duration.9f3c2a1b");
        TestSupport.SERVER.reset();
    }

    @Test
    public void aVideoAsksForThePhoneStateThenOpensItsPlayerByType() {
        // With the permission not yet granted, the first tap only triggers the platform's
        // permission request.
        StudyActivity study = videos();
        TestSupport.tap(study, "劳模精神代代传");
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                Shadows.shadowOf(study).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is itself started as an activity, so it is the first started
        // intent to pop.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                Shadows.shadowOf(study).getNextStartedActivity().getAction());
        assertNull(Shadows.shadowOf(study).getNextStartedActivity()); // no player

        // Once the permission is granted, the same tap starts a player, and which player depends
        // on the video's type.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.tap(study, "劳模精神代代传");
        Intent plain = Shadows.shadowOf(study).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), plain.getComponent().getClassName());
        // The plain video carries its id in videosId, the aliyun one in yunVideoId.
        assertEquals("201", plain.getStringExtra("videosId"));
        TestSupport.tap(study, "十分钟微党课：学习强国");
        Intent aliyun = Shadows.shadowOf(study).getNextStartedActivity();
        assertEquals(AliVideoActivity.class.getName(), aliyun.getComponent().getClassName());
        assertEquals("9f3c2a1b", aliyun.getStringExtra("yunVideoId"));
    }

    @Test
    public void theCategoryGridPagesBy20() throws Exception {
        // Adds 22 rows to the server's video data so the category has more than one page of 20.
        TestSupport.seed("videos", "vedioId", "视频", 22);
        Activity list = more(videos());
        RecyclerView rows = ((XRecyclerContentLayout) list.findViewById(R.id.comment_xrecycler_white)).getRecyclerView();
        await("page 1", () -> rows.getAdapter().getItemCount() == 21); // 20 and the load-more footer
        // Scrolling to the footer at position 20 makes the list ask for the next page.
        rows.scrollToPosition(20);
        await("page 2", () -> rows.getAdapter().getItemCount() == 26);
        // Position 25 is the last row after page 2, so the list asks again and finds nothing more.
        rows.scrollToPosition(25);
        await("the end", () -> texts(list).contains("没有更多了"));
    }

    @Test
    public void watchingCountsABrowseAndTheHubSavesTheTime() {
        // Logs in first, since the saved time goes into this user's study records.
        TestSupport.login(USER1);
        StudyActivity study = videos();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.tap(study, "劳模精神代代传");
        Activity video = TestSupport.next(study);
        // The 120000 ms length given here becomes the 120 in the result's last part.
        play(video.findViewById(R.id.video_view), 120000);
        // Moving the clock 130 seconds makes the elapsed time, the result's first part, at least
        // 130.
        idle(130);
        TestSupport.back(study, video);
        // The result has three parts joined by dashes: seconds since playing began, the video id
        // and the length in seconds; here 130 or more, 201 and 120.
        String[] result = Shadows.shadowOf(video).getResultIntent().getStringExtra("result").split("-");
        assertTrue(Integer.parseInt(result[0]) >= 130); // seconds since playing began
        assertEquals("201-120", result[1] + "-" + result[2]);
        // The hub sends the result to the server and shows the points it earned.
        await("the save", () -> shows(study, "学习完成，获得3积分"));
        assertEquals("视频：劳模精神代代传 +3", TestSupport.SERVER.studyRecords(USER1).get(0));

        // In the category list, opened after the watch, the text right after the title is the
        // video's browse count.
        Activity list = more(study);
        await("the list", () -> texts(list).contains("劳模精神代代传"));
        List<String> shown = texts(list);
        assertEquals("11", shown.get(shown.indexOf("劳模精神代代传") + 1));
    }

    @Test
    public void anAliyunVideoWatchedPastItsTimeEarnsItsPoints() {
        // Sets the length the aliyun player reports for this video, 600000 ms, which shows up as
        // 600 at the end of the result.
        System.setProperty("aliyun.duration.9f3c2a1b", "600000");
        TestSupport.login(USER1);
        StudyActivity study = videos();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.tap(study, "十分钟微党课：学习强国");
        Activity video = TestSupport.next(study);
        // There is no play() here, since this player's length comes from the property above.
        idle(310);
        TestSupport.back(study, video);
        assertTrue(Shadows.shadowOf(video).getResultIntent().getStringExtra("result").endsWith("-204-600"));
        await("the save", () -> shows(study, "学习完成，获得5积分"));
    }

    /** A video of no length is not saved, by the hub nor by the category list. */
    @Test
    public void theHubAndTheListSkipAZeroTotalTime() {
        TestSupport.login(USER1);
        List<String> records = TestSupport.SERVER.studyRecords(USER1);
        StudyActivity study = videos();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The aliyun property is not set in this test, so the video reports a total time of 0 and
        // the result ends in -0.
        TestSupport.tap(study, "十分钟微党课：学习强国");
        Activity video = TestSupport.next(study);
        idle(310);
        TestSupport.back(study, video);
        assertTrue(Shadows.shadowOf(video).getResultIntent().getStringExtra("result").endsWith("-204-0"));

        // Second path: the action-bar menu's popup lists the categories, and picking one opens its
        // list, where the same video is watched again.
        study.findViewById(R.id.action_more).performClick();
        await("the categories", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TestSupport.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "微党课");
        Activity list = TestSupport.next(study);
        await("the list", () -> texts(list).contains("十分钟微党课：学习强国"));
        TestSupport.tap(list, "十分钟微党课：学习强国");
        video = TestSupport.next(list);
        idle(310);
        TestSupport.back(list, video);
        // Waits a full second of wall time so that a save, had one been sent, would have reached
        // the server.
        long end = System.currentTimeMillis() + 1000;
        await("a second for a save that should not come", () -> System.currentTimeMillis() > end);
        // The records read before watching must equal those read after both watches.
        assertEquals(records, TestSupport.SERVER.studyRecords(USER1));
    }

    /** The hub on its video tab. */
    private static StudyActivity videos() {
        // The main screen is built fresh for each call, and its first home menu item starts the
        // hub.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu_layout1).performClick();
        StudyActivity study = (StudyActivity) TestSupport.next(main);
        ((TabLayout) study.findViewById(R.id.activitytoolbar_tabLayout)).getTabAt(1).select();
        await("the videos", () -> texts(study).contains("十分钟微党课：学习强国"));
        return study;
    }

    /** The first video category's "more": its list. */
    private static Activity more(StudyActivity study) {
        // Taps more in the view of each video fragment the hub's fragment manager holds, then
        // takes the activity that was started.
        for (android.support.v4.app.Fragment tab : study.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StudyVideoFragment) {
                TestSupport.tap(tab.getView(), "更多");
            }
        }
        return TestSupport.next(study);
    }

    /** Plays the player's part: the video is prepared, with this length. */
    private static void play(VideoView view, int millis) {
        String path = Shadows.shadowOf(view).getVideoPath();
        // Registers the view's path with the media player shadow, with duration millis and no
        // preparation delay, so prepare() succeeds and the player reports that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            // Any failure to prepare becomes a test failure.
            throw new AssertionError(e);
        }
        // The VideoView shadow prepares nothing by itself, so the test calls the screen's prepared
        // listener with this player.
        Shadows.shadowOf(view).getOnPreparedListener().onPrepared(player);
    }

    private static void idle(int seconds) {
        // Moves the paused main looper's clock forward, running every task that falls due,
        // including the timers the screens post.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
