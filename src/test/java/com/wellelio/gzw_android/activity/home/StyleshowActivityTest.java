/*
 * Robolectric tests for the style show list and its detail screen, run against the test server,
 * which is reset before each test, on a 411×891 dp screen. fromHome opens the list through the
 * fifth home tile. detail starts the detail screen directly with a styleshowsId and a title, then
 * waits for the header. list selects a tab and waits until that tab fragment's RecyclerView has
 * more than one child, and before compares where two titles appear in it.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.my.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Style shows: three tabs ordered from the menu, and the detail with its like, comments and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StyleshowActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void tabsListTheServersShowsInTheOrderChosenAndOpenTheDetail() {
        StyleshowActivity shows = fromHome();
        // The first tab starts with 扎根基层二十年的党员电工 ahead of 党员先锋岗上的“女状元”, and sorting by likes
        // reverses the pair.
        assertTrue(before(list(shows, 0), "扎根基层二十年的党员电工", "党员先锋岗上的“女状元”"));
        TestSupport.menu(shows, "按点赞排序");
        RecyclerView first = list(shows, 0);
        TestSupport.await("the order by likes", () -> before(first, "党员先锋岗上的“女状元”", "扎根基层二十年的党员电工"));
        assertTrue(before(list(shows, 2), "青年突击队奋战抢修一线", "青年志愿者的周末课堂"));
        RecyclerView second = list(shows, 1);
        assertTrue(before(second, "港务支部：党建引领促发展", "社区联合党委的“红色管家”"));
        // Sorting by time, chosen while the second tab is selected, reverses that tab's first two
        // rows.
        TestSupport.menu(shows, "按时间排序");
        TestSupport.await("the order by time", () -> before(second, "社区联合党委的“红色管家”", "港务支部：党建引领促发展"));

        // After the time sort, row 0 of the second tab is 社区联合党委的“红色管家”, the show whose detail is
        // then checked.
        TestSupport.tap(second, 0);
        StyleshowDetailActivity detail = (StyleshowDetailActivity) TestSupport.next(shows);
        TestSupport.await("the detail", () -> TestSupport.shows(detail, "党员认领服务岗位，为居民解决难题。"));
        assertTrue(TestSupport.texts(detail).contains("社区联合党委的“红色管家”"));
    }

    @Test
    public void detailLikesOnceStoresThePointsTakesCommentsAndShares() {
        TestSupport.login(TestSupport.USER1);
        // Records USER1's points before the like, so the checks below can compare against this
        // value plus one.
        int points = TestSupport.SERVER.points(TestSupport.USER1);
        StyleshowActivity shows = fromHome();
        TestSupport.tap(list(shows, 0), 0);
        StyleshowDetailActivity detail = (StyleshowDetailActivity) TestSupport.next(shows);
        TestSupport.await("the header", () -> detail.findViewById(R.id.styleshowheader_like) != null);
        assertTrue(TestSupport.texts(detail).contains("二十年如一日守护万家灯火。"));
        // On opening, the detail screen has already stored the server's point total under "score".
        assertEquals(String.valueOf(points), SharedPref.getInstance(detail).getString("score", ""));
        detail.findViewById(R.id.styleshowheader_like).performClick();
        TestSupport.await("the like", () -> TestSupport.shows(detail, "点赞成功"));
        // The like count rises to 9, and one point is added both on the server and in "score". A
        // second like is refused with 已点过赞.
        assertEquals("9", ((TextView) detail.findViewById(R.id.styleshowheader_likecount)).getText().toString());
        assertEquals(points + 1, TestSupport.SERVER.points(TestSupport.USER1));
        assertEquals(String.valueOf(points + 1), SharedPref.getInstance(detail).getString("score", ""));
        detail.findViewById(R.id.styleshowheader_like).performClick();
        TestSupport.await("the second like", () -> TestSupport.shows(detail, "已点过赞"));

        EditText box = detail.findViewById(R.id.styleshowdetail_content);
        // A box holding only spaces counts as empty and is refused.
        box.setText("  ");
        detail.findViewById(R.id.styleshowdetail_submit).performClick();
        TestSupport.await("the refusal", () -> TestSupport.shows(detail, "评论内容不得为空"));
        box.setText("向王师傅学习！");
        detail.findViewById(R.id.styleshowdetail_submit).performClick();
        TestSupport.await("the comment", () -> TestSupport.shows(detail, "评论添加成功"));
        TestSupport.await("the comment listed", () -> TestSupport.shows(detail, "向王师傅学习！"));
        assertEquals("", box.getText().toString());

        TestSupport.menu(detail, "分享");
        TestSupport.await("the share board", () -> TestSupport.dialogTexts().contains("微信"));
    }

    @Test
    public void likeAndCommentWhileLoggedOutOpenLogin() {
        // No login is made, so both the like and the comment start LoginActivity.
        StyleshowDetailActivity detail = detail("31");
        detail.findViewById(R.id.styleshowheader_like).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        ((EditText) detail.findViewById(R.id.styleshowdetail_content)).setText("好");
        detail.findViewById(R.id.styleshowdetail_submit).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentTheServerRefusesIsReported() {
        TestSupport.login(TestSupport.USER1);
        // The server refuses comments on show 34, and the screen reports the failure.
        StyleshowDetailActivity detail = detail("34");
        ((EditText) detail.findViewById(R.id.styleshowdetail_content)).setText("点赞！");
        detail.findViewById(R.id.styleshowdetail_submit).performClick();
        TestSupport.await("the failure", () -> TestSupport.shows(detail, "评论添加失败，请稍后再试"));
    }

    @Test
    public void aShowWhoseDetailFailedStillShares() {
        // Show 999 fails to load, yet the share menu still works.
        StyleshowDetailActivity detail = TestSupport.start(StyleshowDetailActivity.class,
                new Intent().putExtra("styleshowsId", "999").putExtra("title", "风采"));
        TestSupport.await("the failure", () -> TestSupport.shows(detail, "请求失败，请稍后再试"));
        // Installs a package under the name given in the code. With it present, the first share
        // item reports success instead of the install hint seen in StudyActivityTest.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        Shadows.shadowOf(detail.getPackageManager()).installPackage(weixin);
        TestSupport.menu(detail, "分享");
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.await("the share", () -> TestSupport.shows(detail, " 分享成功啦"));
    }

    private static StyleshowActivity fromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu_layout5).performClick();
        return (StyleshowActivity) TestSupport.next(main);
    }

    private static StyleshowDetailActivity detail(String id) {
        StyleshowDetailActivity detail = TestSupport.start(StyleshowDetailActivity.class,
                new Intent().putExtra("styleshowsId", id).putExtra("title", "风采"));
        TestSupport.await("the header", () -> detail.findViewById(R.id.styleshowheader_like) != null);
        return detail;
    }

    /** The tab's grid, once it shows rows. */
    private static RecyclerView list(StyleshowActivity shows, int tab) {
        ((TabLayout) shows.findViewById(R.id.activitytoolbar_tabLayout)).getTabAt(tab).select();
        // Reads the tab fragment from the activity's fragmentList and finds the RecyclerView
        // inside the fragment's view.
        RecyclerView list = TestSupport.recycler(shows.fragmentList.get(tab).getView());
        TestSupport.await("the rows", () -> list.getChildCount() > 1);
        return list;
    }

    private static boolean before(RecyclerView list, String first, String second) {
        List<String> texts = TestSupport.texts(list);
        // Checks contains first because indexOf returns -1 for a missing title. A missing second
        // title then also fails the check, since no index is below -1.
        return texts.contains(first) && texts.indexOf(first) < texts.indexOf(second);
    }
}
