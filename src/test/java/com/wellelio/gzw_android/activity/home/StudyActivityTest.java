/*
 * Robolectric tests that drive the study hub from the main screen against the local test server,
 * which is reset before and after each test. The private helpers do the steps the tests share:
 * open the hub through its home tile, open a course or a category from the popup menu, act as the
 * web engine by reporting the requested page as loaded, send a comment, and move the main looper's
 * clock. Most tests log in, open a course, call load, idle past the countdown, and then go back.
 * Going back lets the hub receive the reading result and save the stay time under whoever is
 * logged in at that moment.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static com.wellelio.gzw_android.TestSupport.USER1;
import static com.wellelio.gzw_android.TestSupport.await;
import static com.wellelio.gzw_android.TestSupport.shows;
import static com.wellelio.gzw_android.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The study hub from the home tile: its tabs and category menu, the courses by category with their paging, reading a
 * course (page, countdown, comments, share, stay time) and its comment list; and the reading times the hub saves.
 * DateUtils is instrumented (robolectric.properties) so that its clock is the one the looper's idleFor moves.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    /**
     * Starts each test from the server's initial data, so comments, points and study records from
     * other tests cannot change counts such as the comment total or the visitor number.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the server data property and resets once more, so nothing a test set or created
        // reaches the next test.
        System.clearProperty("gzw.server.data");
        TestSupport.SERVER.reset();
    }

    @Test
    public void moreShowsTheCurrentTabsCategoriesAndOpensTheListOfOne() {
        StudyActivity study = study();
        assertTrue(texts(study).containsAll(Arrays.asList("知识库", "视频")));
        Activity courses = category(study, "职工权益");
        assertTrue(courses instanceof RepositoryListActivity);
        await("the category's courses", () -> texts(courses).contains("带薪年休假怎么休"));

        ((TabLayout) study.findViewById(R.id.activitytoolbar_tabLayout)).getTabAt(1).select();
        // Selecting the second tab switches the hub to videos, and the same category menu then
        // opens AliVideoListActivity instead of the course list.
        await("the videos", () -> texts(study).contains("劳模精神代代传"));
        Activity videos = category(study, "微党课");
        assertTrue(videos instanceof AliVideoListActivity);
        await("the category's videos", () -> texts(videos).contains("十分钟微党课：学习强国"));
    }

    @Test
    public void categoriesShowTheirFirstTwoCoursesAndMoreAndTheListPagesBy20() throws Exception {
        // With 22 extra seeded courses, the hub still shows only two courses per category, plus
        // one 更多 link for the category that has more.
        TestSupport.seed("repositories", "repositoryId", "课程", 22);
        StudyActivity study = study();
        List<String> shown = texts(study);
        assertEquals(1, Collections.frequency(shown, "更多"));
        // 更多 comes directly after the 党建知识 heading, so only that category offers more, and its
        // third course stays off the hub.
        assertEquals(shown.indexOf("党建知识") + 1, shown.indexOf("更多"));
        assertFalse(shown.contains("党员发展工作流程"));

        TestSupport.tap(study, "更多");
        Activity list = TestSupport.next(study);
        RecyclerView rows = ((XRecyclerContentLayout) list.findViewById(R.id.comment_xrecycler)).getRecyclerView();
        await("page 1", () -> texts(list).contains("新时代党员的初心与使命"));
        // A first page of 20 rows plus the load-more footer gives 21 items.
        assertEquals(21, rows.getAdapter().getItemCount()); // 20 and the load-more footer
        rows.scrollToPosition(20);
        // Scrolling to the footer requests page 2, and 26 items means it arrived. Scrolling to its
        // last item then asks for a page that has nothing left, which shows 没有更多了.
        await("page 2", () -> rows.getAdapter().getItemCount() == 26);
        rows.scrollToPosition(25);
        await("the end", () -> texts(list).contains("没有更多了"));
    }

    @Test
    public void pageCountdownCommentShareAndBackWithTheStayTheHubSaves() throws Exception {
        TestSupport.login(USER1);
        StudyActivity study = study();
        Activity read = course(study, "带薪年休假怎么休");
        String url = load(read);
        // 105 is the repositoryId of 带薪年休假怎么休, and the screen asks the test server for that
        // course's info page.
        assertEquals(TestSupport.SERVER.baseUrl() + "WebService/course/repositorys/info?repositoryId=105", url);
        // Fetching the same address proves the server returns this course's page, and not only
        // that the screen built the URL.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h2>带薪年休假怎么休</h2>"));
        }
        EditText box = read.findViewById(R.id.coursedetail_content);
        TextView time = read.findViewById(R.id.coursedetail_time);
        // The countdown starts at 30 seconds, and the comment box stays unfocusable until it runs
        // out.
        await("the countdown", () -> time.getText().toString().equals("00:00:30"));
        assertFalse(box.isFocusable());
        // Moves the looper clock by 30 seconds, which is also the clock the instrumented DateUtils
        // reads, so the countdown reaches zero.
        idle(30);
        assertTrue(box.isFocusable());
        assertEquals("已到规定时间，可以评论", box.getHint().toString());

        // Three characters are refused by the five-character minimum. The seven characters sent
        // next are accepted, and the toolbar then reads 1评论.
        box.setText("年休假");
        read.findViewById(R.id.coursedetail_comment).performClick();
        await("the refusal", () -> shows(read, "评论内容不得少于5个字"));
        comment(read, "年休假五天十天", 1);
        assertEquals("", box.getText().toString());

        read.findViewById(R.id.course_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("微信", "微信朋友圈", "微信收藏", "QQ", "QQ空间"),
                Arrays.asList(Shadows.shadowOf(board).getItems()));
        // Item 0 is 微信. No such client is installed here, so only the install hint appears.
        Shadows.shadowOf(board).clickOnItem(0);
        await("the hint", () -> shows(read, "请安装微信客户端"));

        TestSupport.back(study, read);
        // The result has the form seconds-105-1, for example 30-105-1, and splitting on '-' gives
        // the three parts checked below.
        String[] result = Shadows.shadowOf(read).getResultIntent().getStringExtra("result").split("-");
        assertTrue(Integer.parseInt(result[0]) >= 30); // seconds since the page loaded
        assertEquals("105-1", result[1] + "-" + result[2]);
        // The hub saves the stay, shows the point earned, and the server records it for USER1.
        await("the save", () -> shows(study, "学习完成，获得1积分"));
        assertEquals("知识库：带薪年休假怎么休 +1", TestSupport.SERVER.studyRecords(USER1).get(0));
    }

    /** A course without a minimum length still refuses an empty comment, with its own message. */
    @Test
    public void anEmptyCommentIsRefused() {
        TestSupport.login(USER1);
        Activity read = course(study(), "“三会一课”制度要点");
        read.findViewById(R.id.coursedetail_comment).performClick();
        await("the refusal", () -> shows(read, "请填写评论内容"));
    }

    @Test
    public void ownCommentIsDeletedAfterConfirmAndOthersCommentsShowNoDelete() {
        // USER2 comments first. clearData then logs out, so USER1's comment on the same course
        // brings the count to 2.
        TestSupport.login(TestSupport.USER2);
        Activity read = course(study(), "带薪年休假怎么休");
        load(read);
        idle(30);
        comment(read, "李娜的学习体会", 1);
        Utils.clearData(read); // the logout of Settings
        TestSupport.login(USER1);
        read = course(study(), "带薪年休假怎么休");
        load(read);
        idle(30);
        comment(read, "张伟的学习体会", 2);

        Activity comments = comments(read);
        // Only the logged-in user's row shows the delete button, and another user's row hides it.
        View others = row(comments, "李娜的学习体会").findViewById(R.id.item_course_comment_btn);
        assertEquals(View.GONE, others.getVisibility());
        row(comments, "张伟的学习体会").findViewById(R.id.item_course_comment_btn).performClick();
        assertTrue(TestSupport.dialogTexts().contains("是否删除？"));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        await("the delete", () -> shows(comments, "删除成功"));
        assertFalse(texts(comments).contains("张伟的学习体会"));

        // Opening the comment list again loads it from the server, which proves the delete was
        // saved and not only removed from the screen.
        Activity again = comments(read);
        assertFalse(texts(again).contains("张伟的学习体会"));
    }

    @Test
    public void commentsPageBy20() {
        TestSupport.login(USER1);
        Activity read = course(study(), "带薪年休假怎么休");
        load(read);
        idle(30);
        // Each comment raises the toolbar count by one, so comment i waits for "i评论".
        for (int i = 1; i <= 21; i++) {
            comment(read, "第" + i + "条学习体会", i);
        }
        Activity comments = comments(read);
        RecyclerView rows = ((XRecyclerContentLayout) comments.findViewById(R.id.coursefollow_recycler)).getRecyclerView();
        // 21 comments fill a page of 20 plus the footer. Page 2 adds the one remaining comment,
        // giving 22.
        assertEquals(21, rows.getAdapter().getItemCount()); // 20 and the load-more footer
        rows.scrollToPosition(20);
        await("page 2", () -> rows.getAdapter().getItemCount() == 22);
        rows.scrollToPosition(21);
        await("the end", () -> texts(comments).contains("没有更多了"));
        assertTrue(texts(comments).contains("第1条学习体会"));
    }

    /** Reading time goes with the login made while reading, not the one the hub opened with. */
    @Test
    public void readingTimeIsSavedWithTheLoginMadeWhileReading() {
        // The hub opens with no login, and tapping comment starts LoginActivity instead of sending
        // anything.
        StudyActivity study = study();
        Activity read = course(study, "带薪年休假怎么休");
        load(read);
        read.findViewById(R.id.coursedetail_comment).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(read).getNextStartedActivity().getComponent().getClassName());
        // The login happens while the course is open, so the 40-second stay must be saved under
        // USER1.
        TestSupport.login(USER1);
        idle(40);
        TestSupport.back(study, read);
        await("the save", () -> shows(study, "学习完成，获得1积分"));
        assertEquals("知识库：带薪年休假怎么休 +1", TestSupport.SERVER.studyRecords(USER1).get(0));
    }

    /** The same from a category's course list. */
    @Test
    public void aCategoryListSavesReadingTimeWithTheLoginMadeWhileReading() {
        // This follows the same route as the test above, except that the course is opened from a
        // category list, and that list saves the stay.
        Activity courses = category(study(), "职工权益");
        await("the category's courses", () -> texts(courses).contains("带薪年休假怎么休"));
        TestSupport.tap(courses, "带薪年休假怎么休");
        Activity read = TestSupport.next(courses);
        load(read);
        TestSupport.login(USER1);
        idle(40);
        TestSupport.back(courses, read);
        await("the save", () -> shows(courses, "学习完成，获得1积分"));
    }

    /** A stay of 0 seconds is not saved: the course's visitors grow by the one later stay only. */
    @Test
    public void aZeroStayIsNotSaved() {
        TestSupport.login(USER1);
        StudyActivity study = study();
        Activity read = course(study, "带薪年休假怎么休");
        load(read);
        // Going back without idling gives a stay of 0 seconds, which the hub does not save.
        TestSupport.back(study, read);
        read = course(study, "带薪年休假怎么休");
        load(read);
        idle(40);
        TestSupport.back(study, read);
        await("the save", () -> shows(study, "学习完成，获得1积分"));
        List<String> shown = texts(study());
        // The number after the title is the course's visitors. 19 counts only the 40-second stay
        // and adds nothing for the zero stay.
        assertEquals("19", shown.get(shown.indexOf("带薪年休假怎么休") + 1));
    }

    private static StudyActivity study() {
        // Builds a fresh MainActivity for each call and opens the study tile. It then waits until
        // the hub's courses are listed, so callers can tap titles right away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu_layout1).performClick();
        StudyActivity study = (StudyActivity) TestSupport.next(main);
        await("the courses", () -> texts(study).contains("职工权益"));
        return study;
    }

    /** Opens the course from the knowledge tab. */
    private static Activity course(StudyActivity study, String title) {
        TestSupport.tap(study, title);
        return TestSupport.next(study);
    }

    /** Plays the web engine's part: the page the screen asked for has loaded. Returns its address. */
    private static String load(Activity read) {
        // The X5 container holds a platform WebView as its first child, and that WebView's shadow
        // records the URL the screen asked for.
        ViewGroup x5 = read.findViewById(R.id.coursedetail_webview);
        android.webkit.WebView page = (android.webkit.WebView) x5.getChildAt(0);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        // Reports progress 100 and then the page finish to the clients the screen registered, as a
        // real engine would once the page loads.
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, url);
        return url;
    }

    /** Sends a comment and waits until the toolbar counts the course's comments. */
    private static void comment(Activity read, String text, int count) {
        ((EditText) read.findViewById(R.id.coursedetail_content)).setText(text);
        read.findViewById(R.id.coursedetail_comment).performClick();
        // Waits for both the toast and the updated count label, for example 2评论, so consecutive
        // calls cannot overlap.
        await("the comment", () -> shows(read, "评论成功") && shows(read, count + "评论"));
    }

    private static Activity comments(Activity read) {
        read.findViewById(R.id.menu_comment).performClick();
        Activity comments = TestSupport.next(read);
        RecyclerView rows = ((XRecyclerContentLayout) comments.findViewById(R.id.coursefollow_recycler)).getRecyclerView();
        // Returns only after the comment list has at least one item.
        await("the comments", () -> rows.getAdapter().getItemCount() > 0);
        return comments;
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        // Walks up from the view showing the text until its parent is the RecyclerView, which
        // gives the whole row. The text must be inside a list row.
        View view = TestSupport.find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Activity category(StudyActivity study, String name) {
        // The more button opens a popup window, and the test waits until the latest popup is
        // showing and lists the category.
        study.findViewById(R.id.action_more).performClick();
        await("the categories", () -> {
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && texts(popup.getContentView()).contains(name);
        });
        TestSupport.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), name);
        return TestSupport.next(study);
    }

    private static void idle(int seconds) {
        // Runs the tasks posted to the main looper while moving its clock forward by the given
        // seconds.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
