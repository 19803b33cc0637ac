/*
 * Checks the rank screen opened from a home tile: the today, month and year boards, the user's own
 * bar, paging by 20, and picking a period from a popup that opens when the selected tab is tapped
 * again. setUp switches the JVM default zone to ZONE and tearDown restores it, so the app and
 * LocalDate.now(ZONE) count days alike. serveRanks writes an edited copy of the seed data to a
 * temp file, points "gzw.server.data" at it and resets SERVER so the server reloads it; tearDown
 * clears the property and resets again. tap() clicks a tab and then draws the window frame by
 * frame so the pager moves, pick() clicks a popup item by title, and board() finds a tab's view by
 * fragment class.
 */
package com.wellelio.gzw_android.activity.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.fragment.Rank1Fragment;
import com.wellelio.gzw_android.fragment.Rank2Fragment;
import com.wellelio.gzw_android.fragment.RankFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static com.wellelio.gzw_android.TestSupport.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Ranks from the home tile: today's, this month's and this year's boards with the user's bar, paging by 20, and
 * the month and year picked by tapping the tab again. The phone keeps the server's time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    /**
     * Used for both the default zone and the test's own year and day-of-year arithmetic, so record
     * ages and board periods line up.
     */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private TimeZone phoneZone;

    @Before
    public void setUp() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in tearDown to keep it
        // from leaking into later tests.
        phoneZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
        SERVER.reset();
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(phoneZone);
        // Clearing the property before the reset makes SERVER fall back to the default seed data.
        System.clearProperty("gzw.server.data");
        SERVER.reset();
    }

    @Test
    public void homeTileShowsTodaysBoardWithTheUsersPointsAndPlace() {
        AppCompatActivity rank = openRank(TestSupport.USER2);
        View today = board(rank, RankFragment.class);
        TestSupport.await("the user's bar", () -> TestSupport.texts(today).contains("今日排名：1"));
        // With the seed data, the bar shows 3 points and place 1, and the board lists 小娜 with 3
        // and 王强 with 1.
        assertTrue(TestSupport.texts(today).containsAll(Arrays.asList("我的积分：3", "小娜", "3", "王强", "1")));
        assertTrue(TestSupport.texts(rank).containsAll(Arrays.asList("今日", "本月", "今年")));
    }

    @Test
    public void boardsPageBy20() throws Exception {
        serveRanks();
        AppCompatActivity rank = openRank(TestSupport.USER2);
        View today = board(rank, RankFragment.class);
        TestSupport.await("the user's bar", () -> TestSupport.texts(today).contains("今日排名：1"));
        // serveRanks gives userId 2 a score of 30 today, so this user still leads.
        assertTrue(TestSupport.texts(today).contains("我的积分：30"));

        // Scrolling needs the RecyclerView inside the XRecyclerContentLayout.
        RecyclerView list = ((XRecyclerContentLayout) today.findViewById(R.id.rank_rectckercontent)).getRecyclerView();
        // 22 users score today and a page holds 20. Scrolling to the second-to-last adapter
        // position, the 20th row just before the footer, shows place 20 but not place 21.
        scrollTo(list, list.getAdapter().getItemCount() - 2);
        assertTrue(TestSupport.texts(today).contains("20"));
        assertFalse(TestSupport.texts(today).contains("21"));
        // Reaching the footer loads page 2. The wait keeps scrolling because appended rows move
        // the footer, until place 22 and '没有更多了' both show.
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        TestSupport.await("page 2", () -> {
            scrollTo(list, list.getAdapter().getItemCount() - 1);
            return TestSupport.texts(today).containsAll(Arrays.asList("22", "没有更多了"));
        });
    }

    @Test
    public void tappingTheMonthOrYearTabAgainPicksThePeriodAndAnEmptyBoardHidesTheBar() throws Exception {
        serveRanks();
        AppCompatActivity rank = openRank(TestSupport.USER1);
        // For example, in 2025 this is "2024年", the label the year popup uses.
        String lastYear = (LocalDate.now(ZONE).getYear() - 1) + "年";
        View month = board(rank, Rank1Fragment.class);
        View year = board(rank, Rank2Fragment.class);
        // This year USER1 has 9 points, behind userId 2's 30 and ahead of the 21 users with 1
        // each, so the bar shows place 2.
        TestSupport.await("this year's bar", () -> TestSupport.texts(year).contains("今年排名：2"));

        // The first tap selects the month tab, and the second tap on the already selected tab
        // opens the popup that pick() reads.
        tap(rank, 1);
        tap(rank, 1);
        pick("1月");
        TestSupport.await("January's board", () -> TestSupport.texts(month).contains("本月排名：1"));
        // The 9 points are dated day − 1 days back, which is the first day of this year, so they
        // count for January.
        assertTrue(TestSupport.texts(month).containsAll(Arrays.asList("我的积分：9", "张伟", "9")));
        assertTrue(TestSupport.texts(rank).contains("1月"));
        // From the year tab back to the month tab, the month its label shows loads again.
        tap(rank, 2);
        // Kept so the wait can tell that a new dialog appeared for the reload and has since
        // closed.
        Object shown = ShadowDialog.getLatestDialog();
        tap(rank, 1);
        TestSupport.await("the month's reload", () -> ShadowDialog.getLatestDialog() != shown
                && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.texts(month).containsAll(Arrays.asList("本月排名：1", "张伟", "9")));
        // Today's points for 小娜 are missing, which shows the reload used the label's month and not
        // the current one.
        assertFalse(TestSupport.texts(month).contains("小娜"));

        tap(rank, 2);
        tap(rank, 2);
        pick(lastYear);
        TestSupport.await("last year's board", () -> TestSupport.texts(year).contains("今年排名：1"));
        // Last year holds 张伟's 7, dated day days back (the last day of last year), and 王强's 4 on
        // the same day, so USER1 is in place 1.
        assertTrue(TestSupport.texts(year).containsAll(Arrays.asList("我的积分：7", "张伟", "7", "王强", "4")));

        // Coming back to the year tab reloads the year its label shows.
        tap(rank, 0);
        // The year tab is reached from another tab rather than tapped again, so no popup opens and
        // only the reload runs.
        tap(rank, 1);
        tap(rank, 2);
        TestSupport.await("the reload", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.texts(rank).contains(lastYear));
        assertTrue(TestSupport.texts(year).containsAll(Arrays.asList("王强", "4")));
        assertFalse(TestSupport.texts(year).contains("小娜"));

        tap(rank, 2);
        // The data has no records in 2017, so the board is empty and the user's bar is hidden.
        pick("2017年");
        TestSupport.await("the empty board", () -> !TestSupport.texts(year).contains("张伟"));
        assertEquals(View.GONE, year.findViewById(R.id.rank_mylayout).getVisibility());
    }

    /** A board's header slots and rows show again after a shorter board hid them. */
    @Test
    public void aLongerBoardAfterAShorterOneShowsAllItsEntries() throws Exception {
        serveRanks();
        AppCompatActivity rank = openRank(TestSupport.USER1);
        int thisYear = LocalDate.now(ZONE).getYear();
        View year = board(rank, Rank2Fragment.class);
        TestSupport.await("this year's bar", () -> TestSupport.texts(year).contains("今年排名：2"));

        tap(rank, 2);
        tap(rank, 2);
        // The year before last holds only 王强's 2 points, dated day + 400 days back.
        pick((thisYear - 2) + "年");
        TestSupport.await("the board of one", () -> TestSupport.texts(year).contains("王强"));
        tap(rank, 2);
        pick((thisYear - 1) + "年");
        TestSupport.await("the board of two", () -> TestSupport.texts(year).contains("张伟"));
        assertTrue(TestSupport.texts(year).containsAll(Arrays.asList("王强", "4")));

        tap(rank, 2);
        pick(thisYear + "年");
        TestSupport.await("this year's board", () -> TestSupport.texts(year).contains("小娜"));
        assertTrue(TestSupport.texts(year).containsAll(Arrays.asList("4", "5")));
    }

    private static AppCompatActivity openRank(String account) {
        // Logs in before MainActivity is built, and the home_menu_layout3 tile opens the rank
        // screen.
        TestSupport.login(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu_layout3).performClick();
        return (AppCompatActivity) TestSupport.next(main);
    }

    /**
     * Serves the seed data with these points: 小娜 30 today, 21 more users 1 each today, 张伟 9 on 1 January of this
     * year and 7 on 31 December of last year, 王强 4 on that 31 December and 2 in the year before.
     */
    private static void serveRanks() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Ages are counted from today's day-of-year. For example, on day 100 a daysAgo of 99 is
        // the first day of this year, and a daysAgo of 100 is the last day of last year.
        int day = LocalDate.now(ZONE).getDayOfYear();
        JsonArray records = new JsonArray();
        records.add(record("2", 30, 0));
        records.add(record("1", 9, day - 1));
        records.add(record("1", 7, day));
        records.add(record("3", 4, day));
        records.add(record("3", 2, day + 400));
        // Clones users[3] into 21 users with ids 5 to 25. Each gets its own userId, name and an
        // idCard ending in 1000 + i (1005 for i = 5), and each earns 1 point today.
        for (int i = 5; i <= 25; i++) {
            JsonObject user = data.getAsJsonArray("users").get(3).getAsJsonObject().deepCopy();
            user.addProperty("userId", String.valueOf(i));
            user.addProperty("idCard", "33020519950719" + (1000 + i));
            user.addProperty("name", "职工" + i);
            data.getAsJsonArray("users").add(user);
            records.add(record(String.valueOf(i), 1, 0));
        }
        // The seed's records are replaced outright by this list.
        data.add("records", records);
        // The file is removed when the JVM exits, while the property keeps pointing at it until
        // tearDown clears it.
        Path file = Files.createTempFile("ranks", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("gzw.server.data", file.toString());
        SERVER.reset();
    }

    private static JsonObject record(String userId, int coin, int daysAgo) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("studyModule", "知识库：测试");
        r.addProperty("earnCoin", coin);
        r.addProperty("daysAgo", daysAgo);
        return r;
    }

    /** The view of the tab's fragment. */
    private static View board(AppCompatActivity rank, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given class; an AssertionError means the
        // activity has no such fragment.
        for (Fragment f : rank.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the tab, and lets the pages slide while the window is drawn. */
    private static void tap(AppCompatActivity rank, int position) {
        TabLayout tabs = rank.findViewById(R.id.activitytoolbar_tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        View decor = rank.getWindow().getDecorView();
        // The bitmap has the decor's size. Each of the 40 rounds advances the main looper by 16 ms
        // and draws once, 640 ms in all, so drawing-driven paging finishes.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Taps the item of the popup menu shown last. */
    private static void pick(String title) throws Exception {
        // WindowManagerGlobal's mViews lists the root view of each open window, and the popup is
        // the last one added. These are hidden members, so they are reached through
        // ReflectionHelpers.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(windows, "mViews");
        ListView list = listIn(roots.get(roots.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // The click passes a null view. Idling then runs the board load the pick starts.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + title + " in the menu");
    }

    private static ListView listIn(View view) {
        // Searches depth first and returns the first ListView found, or null when there is none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets layout and any load-more triggered by the scroll run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
