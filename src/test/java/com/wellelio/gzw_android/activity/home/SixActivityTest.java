/*
 * Exercises the 六争攻坚 screens reached from a home tile against TestSupport.SERVER, which is reset
 * before each test. The screens are the category previews and lists, the story detail with likes
 * and sharing, the comments, and the reading time the detail returns to its caller. tap() clicks
 * the nearest clickable ancestor of a shown text. back() and returnTo() hand a closed screen's
 * result to its caller by hand, because these tests never deliver it otherwise. call() sends plain
 * HTTP requests to the WebService API, either to act as another user (token, comment) or to check
 * what the server holds. loadPage() replays the web view's end of loading, which starts the
 * detail's reading time.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.utils.MD5Utils;
import com.wellelio.gzw_android.view.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 六争攻坚 from the home tile: categories and lists, reading and liking a story, its comments. The app's clock
 * (utils.DateUtils) is instrumented (robolectric.properties) so that the reading time follows the device clock that idleFor moves.
 */
@RunWith(RobolectricTestRunner.class)
public class SixActivityTest {

    /**
     * The story opened in most tests; its result and comment requests carry id 51.
     */
    private static final String OX = "港区夜班里的“老黄牛”";

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void homeTileShowsCategoriesWithFirstStoriesAndMoreOpensTheCategory() {
        SixActivity six = openSix();
        assertTrue(TestSupport.texts(six).containsAll(Arrays.asList("1.争当奋斗者", "2.争创新业绩", OX, "一线班组长的创新账本",
                "攻坚克难建成智慧码头", "小微企业服务专班见闻")));
        // '社区网格员的一天' belongs to the first category but appears only in the full category list, not
        // in the preview; exactly one '更多' shows.
        assertFalse(TestSupport.shows(six, "社区网格员的一天"));
        assertEquals(1, views(six, "更多").size());

        tap(six, "更多");
        Activity category = TestSupport.next(six);
        TestSupport.await("the category's last page", () -> TestSupport.shows(category, "没有更多了"));
        assertTrue(TestSupport.texts(category).containsAll(Arrays.asList("争当奋斗者", OX, "社区网格员的一天")));
        assertFalse(TestSupport.shows(category, "攻坚克难建成智慧码头"));
    }

    @Test
    public void aReaderLikesOnceAndTheCallerSavesTheReadingTime() throws Exception {
        TestSupport.login(TestSupport.USER1);
        SixActivity six = openSix();
        SixDetailActivity detail = open(six, OX);
        loadPage(detail);
        // Advances the device clock by 40 seconds of reading.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        detail.findViewById(R.id.sixdetail_likelayout).performClick();
        TestSupport.await("the like", () -> TestSupport.shows(detail, "点赞成功"));
        // The like count goes from 3 to 4, and the refused second like leaves it at 4.
        assertEquals("4", text(detail, R.id.sixdetail_likes));
        detail.findViewById(R.id.sixdetail_likelayout).performClick();
        TestSupport.await("the second like", () -> TestSupport.shows(detail, "您已点过赞"));
        assertEquals("4", text(detail, R.id.sixdetail_likes));

        back(detail, six);
        String result = Shadows.shadowOf(detail).getResultIntent().getStringExtra("result");
        // The result has the form "seconds-storyId": at least 40 seconds read on story 51.
        assertTrue(result, result.endsWith("-51") && Integer.parseInt(result.split("-")[0]) >= 40);
        // The caller posts the time; the award of 2 points shows as a message, is stored as the
        // newest study record, and brings USER1's total to 122.
        TestSupport.await("the saved time", () -> TestSupport.shows(six, "学习完成，获得2积分"));
        assertEquals("六争攻坚：" + OX + " +2", TestSupport.SERVER.studyRecords(TestSupport.USER1).get(0));
        assertEquals(122, TestSupport.SERVER.points(TestSupport.USER1));
    }

    @Test
    public void aLikedStoryOpensLikedFromTheCategoryPreview() {
        TestSupport.login(TestSupport.USER1);
        SixActivity six = openSix();
        SixDetailActivity detail = open(six, OX);
        assertEquals(R.mipmap.love_dont, heart(detail));
        detail.findViewById(R.id.sixdetail_likelayout).performClick();
        TestSupport.await("the like", () -> TestSupport.shows(detail, "点赞成功"));
        back(detail, six);

        // A fresh SixActivity and detail show the filled heart, so the liked state is read back
        // from the server, not from the closed screen.
        assertEquals(R.mipmap.love, heart(open(openSix(), OX)));
    }

    @Test
    public void aGuestIsSentToLoginAndNoTimeIsSavedForAGuestOrAnUnreadPage() throws Exception {
        SixActivity six = openSix();
        SixDetailActivity detail = open(six, OX);
        // Both the like and the comment button send a guest to LoginActivity.
        for (int id : new int[]{R.id.sixdetail_likelayout, R.id.sixdetail_commentlayout}) {
            detail.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        // A guest reads for 40 seconds and closes the story; no time may be saved for a guest.
        loadPage(detail);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        back(detail, six);

        TestSupport.login(TestSupport.USER1);
        SixDetailActivity unread = open(six, OX);
        back(unread, six);
        // Closed without the page loading, the result carries 0 seconds for story 51.
        assertEquals("0-51", Shadows.shadowOf(unread).getResultIntent().getStringExtra("result"));
        // Waits a full second of wall time so that a request, if one were sent, would have time to
        // be answered.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.await("a second for a request that should not come", () -> System.currentTimeMillis() > end);
        // a post would show the server's reply: a snackbar, or for the guest the re-login dialog
        assertFalse(TestSupport.texts(six).stream().anyMatch(t -> t.contains("学习")));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoginDialog));
        // USER1 still has only the 2 study records from the seed data.
        assertEquals(2, TestSupport.SERVER.studyRecords(TestSupport.USER1).size());
    }

    @Test
    public void shareNeedsTheAppAndReportsTheShare() throws Exception {
        SixDetailActivity detail = open(openSix(), OX);
        detail.findViewById(R.id.course_share).performClick();
        // Item 0 of the share chooser needs the app with package com.tencent.mm, which is not
        // installed yet.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.await("the missing app", () -> TestSupport.shows(detail, "请安装微信客户端"));

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Once the package is registered with the shadow package manager, the same item reports '
        // 分享成功啦', leading space included.
        Shadows.shadowOf(detail.getPackageManager()).installPackage(weixin);
        detail.findViewById(R.id.course_share).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.await("the share", () -> TestSupport.shows(detail, " 分享成功啦"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAGoodOneCountsOnTheDetail() {
        TestSupport.login(TestSupport.USER1);
        SixDetailActivity detail = open(openSix(), OX);
        detail.findViewById(R.id.sixdetail_commentlayout).performClick();
        SixCommentAddActivity add = (SixCommentAddActivity) TestSupport.next(detail);
        // Submitting with an empty text is refused, and the screen stays open.
        tap(add, "提交");
        TestSupport.await("the refusal", () -> TestSupport.shows(add, "评论内容不得为空"));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.sixadd_content)).setText("向老黄牛学习");
        tap(add, "提交");
        TestSupport.await("the comment", () -> TestSupport.shows(add, "评论提交成功"));
        // Gives the screen a second to finish after the success message.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        returnTo(add, detail);
        // The detail's count goes from 0 to 1 after the result is handed back.
        assertTrue(TestSupport.shows(detail, "1评论"));
    }

    @Test
    public void theServerRefusesACommentOnAClosedStory() {
        TestSupport.login(TestSupport.USER1);
        SixDetailActivity detail = open(openSix(), "小微企业服务专班见闻");
        detail.findViewById(R.id.sixdetail_commentlayout).performClick();
        SixCommentAddActivity add = (SixCommentAddActivity) TestSupport.next(detail);
        ((EditText) add.findViewById(R.id.sixadd_content)).setText("点赞");
        tap(add, "提交");
        TestSupport.await("the refusal", () -> TestSupport.shows(add, "该内容暂不能评论"));
        assertFalse(add.isFinishing());
        // A refused comment sets no result for the detail.
        assertNull(Shadows.shadowOf(add).getResultIntent());
    }

    @Test
    public void theAuthorDeletesOwnCommentAfterTheConfirmAndTheCountReturns() throws Exception {
        TestSupport.login(TestSupport.USER1);
        // USER2's comment is posted with its own token. The logged-in USER1 then posts with the
        // token saved in SharedPref, so there are two authors.
        comment(token(TestSupport.USER2), "其他人的评论");
        comment(SharedPref.getInstance(RuntimeEnvironment.getApplication()).getString("token", ""), "我的评论");
        SixDetailActivity detail = open(openSix(), OX);
        assertTrue(TestSupport.shows(detail, "2评论"));
        detail.findViewById(R.id.menu_comment).performClick();
        SixComentlistActivity list = (SixComentlistActivity) TestSupport.next(detail);
        TestSupport.await("the comments", () -> TestSupport.shows(list, "其他人的评论"));
        // Only one '删除' button shows, on the comment this user wrote.
        assertEquals(1, views(list, "删除").size());

        list.findViewById(R.id.item_course_comment_btn).performClick();
        assertTrue(TestSupport.dialogTexts().contains("是否删除？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the delete", () -> TestSupport.shows(list, "删除成功"));
        assertFalse(TestSupport.shows(list, "我的评论"));
        back(list, detail);
        assertTrue(TestSupport.shows(detail, "1评论"));
        // The server's copy is checked too: the other user's comment remains and this user's is
        // gone.
        assertTrue(call("GET", "hardwork/comments?repositoryId=51&page=1&per_page=20", null).contains("其他人的评论"));
        assertFalse(call("GET", "hardwork/comments?repositoryId=51&page=1&per_page=20", null).contains("我的评论"));
    }

    @Test
    public void theCommentListPagesByTwenty() throws Exception {
        String token = token(TestSupport.USER2);
        // 21 comments, one more than a page.
        for (int i = 1; i <= 21; i++) {
            comment(token, "评论" + i);
        }
        SixDetailActivity detail = open(openSix(), OX);
        detail.findViewById(R.id.menu_comment).performClick();
        // The list's first text is '评论21' and its last is '评论1'.
        pagesByTwenty(TestSupport.next(detail), R.id.coursefollow_recycler, "评论21", "评论1");
    }

    @Test
    public void aCategoryListPagesByTwenty() throws Exception {
        // the seed data with 18 more stories in the first category: 21 in all
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        // Ids 60 to 77 give 18 copies of hardworks[0]; with the seed's 3 stories in that category,
        // that makes 21.
        for (int i = 60; i < 78; i++) {
            JsonObject story = data.getAsJsonArray("hardworks").get(0).getAsJsonObject().deepCopy();
            story.addProperty("id", String.valueOf(i));
            story.addProperty("title", "故事" + i);
            data.getAsJsonArray("hardworks").add(story);
        }
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("gzw.server.data", file.toString());
        try {
            TestSupport.SERVER.reset();
            SixActivity six = openSix();
            tap(six, "更多");
            pagesByTwenty(TestSupport.next(six), R.id.comment_xrecycler, OX, "故事77");
        } finally {
            System.clearProperty("gzw.server.data");
            TestSupport.SERVER.reset();
            Files.delete(file);
        }
    }

    /** The list shows 20 rows, and scrolling down brings the 21st, the last. */
    private static void pagesByTwenty(Activity list, int layout, String first, String last) {
        RecyclerView rows = ((XRecyclerContentLayout) list.findViewById(layout)).getRecyclerView();
        TestSupport.await("the first page", () -> TestSupport.shows(list, first));
        assertEquals(20 + 1, rows.getAdapter().getItemCount()); // the rows and the load-more footer
        TestSupport.await("the last page, scrolling down", () -> {
            // Scrolls far on every poll so the footer shows and the next page is requested, until
            // the list reports '没有更多了'.
            rows.scrollBy(0, 100000);
            return TestSupport.shows(list, "没有更多了");
        });
        assertEquals(21 + 1, rows.getAdapter().getItemCount());
        assertTrue(TestSupport.shows(list, last));
    }

    private static SixActivity openSix() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The index_six tile opens the screen, which counts as loaded once OX shows.
        main.findViewById(R.id.index_six).performClick();
        SixActivity six = (SixActivity) TestSupport.next(main);
        TestSupport.await("the stories", () -> TestSupport.shows(six, OX));
        return six;
    }

    private static SixDetailActivity open(Activity list, String title) {
        tap(list, title);
        return (SixDetailActivity) TestSupport.next(list);
    }

    /** Checks that the server serves the page the web view loads, then plays the web view's end of loading. */
    private static void loadPage(SixDetailActivity detail) throws IOException {
        android.webkit.WebView view = (android.webkit.WebView) ((WebView) detail.findViewById(R.id.sixdetail_webview)).getView();
        ShadowWebView web = Shadows.shadowOf(view);
        String url = web.getLastLoadedUrl();
        // Cuts the loaded URL after "WebService/", which is 11 characters long, because call()
        // adds that prefix itself.
        assertTrue(call("GET", url.substring(url.indexOf("WebService/") + 11), null).contains(OX));
        // Reports full progress and then the end of loading, the order in which the web view would
        // report them.
        web.getWebChromeClient().onProgressChanged(view, 100);
        web.getWebViewClient().onPageFinished(view, url);
    }

    /** The Back key, then the result handed to the caller. */
    private static void back(Activity from, Activity caller) {
        // Only the key-down event is sent.
        from.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnTo(from, caller);
    }

    /** Hands the result of a screen that has closed to its caller, as Android would. */
    private static void returnTo(Activity from, Activity caller) {
        assertTrue(from.isFinishing());
        // The caller receives the closed screen's own intent as the request, together with the
        // result code and data the screen set.
        Shadows.shadowOf(caller).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
    }

    private static ArrayList<View> views(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Hidden views are dropped so counts and taps only concern what shows.
        found.removeIf(v -> !v.isShown());
        return found;
    }

    /** Taps the text's row: the first view holding it that takes clicks. */
    private static void tap(Activity activity, String text) {
        View v = views(activity, text).get(0);
        // Climbs to the first ancestor with a click listener. If none has one, the topmost view
        // reached is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static int heart(SixDetailActivity detail) {
        // Returns the resource the heart's drawable was created from: love_dont before a like and
        // love after one.
        return Shadows.shadowOf(((ImageView) detail.findViewById(R.id.sixdetail_image)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String token(String account) throws IOException {
        // Logs in the way the app does, with the MD5 of the password, and reads data.token from
        // the reply.
        String reply = call("POST", "user/login?account=" + account + "&password=" + MD5Utils.getMD5(TestSupport.PASSWORD), null);
        return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("data").get("token").getAsString();
    }

    private static void comment(String token, String content) throws IOException {
        call("POST", "hardwork/comments/add?hardworkId=51&content=" + URLEncoder.encode(content, "UTF-8"), token);
    }

    /** A request to the server stand-in's API, as another device would send it. */
    private static String call(String method, String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.SERVER.baseUrl() + "WebService/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            // The server expects the token in the accessToken header.
            c.setRequestProperty("accessToken", token);
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter reads the whole body as one token; an empty body makes next()
            // throw, and an HTTP error status makes getInputStream throw IOException.
            return s.useDelimiter("\\A").next();
        }
    }
}
