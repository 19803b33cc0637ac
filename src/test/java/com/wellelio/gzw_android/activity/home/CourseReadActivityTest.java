package com.wellelio.gzw_android.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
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
 * Reading a course from the study hub: its page, the countdown before comments, comments, share and the stay time;
 * and the course's comment list with the delete of one's own. DateUtils is instrumented so that its clock is the
 * one the looper's idleFor moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.wellelio.gzw_android.utils.DateUtils")
public class CourseReadActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void pageCountdownCommentShareAndBackWithTheStayTheHubSaves() throws Exception {
        TestSupport.login(USER1);
        StudyActivity study = study();
        Activity read = course(study, "带薪年休假怎么休");
        String url = load(read);
        assertEquals(TestSupport.SERVER.baseUrl() + "WebService/course/repositorys/info?repositoryId=105", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h2>带薪年休假怎么休</h2>"));
        }
        EditText box = read.findViewById(R.id.coursedetail_content);
        TextView time = read.findViewById(R.id.coursedetail_time);
        await("the countdown", () -> time.getText().toString().equals("00:00:30"));
        assertFalse(box.isFocusable());
        idle(30);
        assertTrue(box.isFocusable());
        assertEquals("已到规定时间，可以评论", box.getHint().toString());

        box.setText("年休假");
        read.findViewById(R.id.coursedetail_comment).performClick();
        await("the refusal", () -> shows(read, "评论内容不得少于5个字"));
        comment(read, "年休假五天十天", 1);
        assertEquals("", box.getText().toString());

        read.findViewById(R.id.course_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("微信", "微信朋友圈", "微信收藏", "QQ", "QQ空间"), Arrays.asList(Shadows.shadowOf(board).getItems()));
        Shadows.shadowOf(board).clickOnItem(0);
        await("the hint", () -> shows(read, "请安装微信客户端"));

        back(read);
        String[] result = Shadows.shadowOf(read).getResultIntent().getStringExtra("result").split("-");
        assertTrue(Integer.parseInt(result[0]) >= 30); // seconds since the page loaded
        assertEquals("105-1", result[1] + "-" + result[2]);
        Shadows.shadowOf(study).receiveResult(read.getIntent(), Shadows.shadowOf(read).getResultCode(),
                Shadows.shadowOf(read).getResultIntent());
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
        assertEquals(View.GONE, row(comments, "李娜的学习体会").findViewById(R.id.item_course_comment_btn).getVisibility());
        row(comments, "张伟的学习体会").findViewById(R.id.item_course_comment_btn).performClick();
        assertTrue(TestSupport.dialogTexts().contains("是否删除？"));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the delete", () -> shows(comments, "删除成功"));
        assertFalse(texts(comments).contains("张伟的学习体会"));

        Activity again = comments(read);
        assertFalse(texts(again).contains("张伟的学习体会"));
    }

    @Test
    public void commentsPageBy20() {
        TestSupport.login(USER1);
        Activity read = course(study(), "带薪年休假怎么休");
        load(read);
        idle(30);
        for (int i = 1; i <= 21; i++) {
            comment(read, "第" + i + "条学习体会", i);
        }
        Activity comments = comments(read);
        RecyclerView rows = ((XRecyclerContentLayout) comments.findViewById(R.id.coursefollow_recycler)).getRecyclerView();
        assertEquals(21, rows.getAdapter().getItemCount()); // 20 and the load-more footer
        rows.scrollToPosition(20);
        await("page 2", () -> rows.getAdapter().getItemCount() == 22);
        rows.scrollToPosition(21);
        await("the end", () -> texts(comments).contains("没有更多了"));
        assertTrue(texts(comments).contains("第1条学习体会"));
    }

    private static StudyActivity study() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu_layout1).performClick();
        StudyActivity study = (StudyActivity) TestSupport.next(main);
        await("the courses", () -> texts(study).contains("职工权益"));
        return study;
    }

    /** Opens the course from the knowledge tab. */
    private static Activity course(StudyActivity study, String title) {
        tap(study.getWindow().getDecorView(), title);
        return TestSupport.next(study);
    }

    /** Plays the web engine's part: the page the screen asked for has loaded. Returns its address. */
    private static String load(Activity read) {
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) read.findViewById(R.id.coursedetail_webview)).getChildAt(0);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, url);
        return url;
    }

    /** Sends a comment and waits until the toolbar counts the course's comments. */
    private static void comment(Activity read, String text, int count) {
        ((EditText) read.findViewById(R.id.coursedetail_content)).setText(text);
        read.findViewById(R.id.coursedetail_comment).performClick();
        await("the comment", () -> shows(read, "评论成功") && shows(read, count + "评论"));
    }

    private static Activity comments(Activity read) {
        read.findViewById(R.id.menu_comment).performClick();
        Activity comments = TestSupport.next(read);
        RecyclerView rows = ((XRecyclerContentLayout) comments.findViewById(R.id.coursefollow_recycler)).getRecyclerView();
        await("the comments", () -> rows.getAdapter().getItemCount() > 0);
        return comments;
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the row or button that shows the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
