/*
 * Drives the organisation screens under Robolectric against TestSupport.SERVER, which is reset
 * before each test. The screens covered are the hub behind a home tile, its two tab lists, the
 * featured and all-activities detail screens with likes, sharing and QR sign-in, and the user's
 * own list under the My tab. The helpers build on each other: hub() opens the hub, list() selects
 * a tab and waits for rows, and allDetail() opens a detail straight from an intent. signIn()
 * grants permissions, delivers a location and returns a scan result in that order, because each
 * step is what the screen waits for next. tapImageInPage() calls the page's script bridge off the
 * main thread and then idles the main looper so the dialog it posts appears.
 */
package com.wellelio.gzw_android.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.amap.api.location.AMapLocation;
import com.google.zxing.client.android.CaptureActivity;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.activity.my.MyOrganizeActivity;
import com.wellelio.gzw_android.activity.my.MyOrganizeDetailActivity;
import com.wellelio.gzw_android.view.ShowImagesDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Organisation activities: the featured and all lists with their details, likes, share and the QR sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OrgnizeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts each test from the seed data, so likes, points and sign-ins made by an earlier
        // test do not shift counts such as the like count of 5.
        TestSupport.SERVER.reset();
    }

    @Test
    public void featuredActivityShowsItsDetailLikesOnceAndShares() {
        TestSupport.login(TestSupport.USER1);
        // Points are read before any like so the award can be checked as a difference: one
        // accepted like adds 2, and the total stays at points + 2 after both refused likes.
        int points = TestSupport.SERVER.points(TestSupport.USER1);
        OrgnizeActivity hub = hub();
        RecyclerView list = list(hub, 0);
        assertTrue(TestSupport.texts(list).contains("职工趣味运动会"));
        // The '没有更多了' footer shows once the list has loaded its last page.
        TestSupport.await("the last page", () -> TestSupport.texts(list).contains("没有更多了"));
        TestSupport.tap(list, 0);
        OrganizeDetailActivity detail = (OrganizeDetailActivity) TestSupport.next(hub);
        TestSupport.await("the detail", () -> TestSupport.shows(detail, "李建国"));
        // The content page requested is that of organisation 11, the id carried by the tapped
        // first row.
        assertTrue(detail.webView.getUrl().endsWith("organizations/careful/content?organizationId=11"));
        List<String> texts = TestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("“红色港城”主题党日活动") && texts.contains("0574-87000011") && texts.contains("5"));

        // The detail's image strip holds two images; tapping the second opens ShowImagesDialog,
        // which is dismissed so it is no longer the dialog showing when later steps read dialogs.
        RecyclerView images = detail.findViewById(R.id.organizedetail_xrecycler_white);
        assertEquals(2, images.getAdapter().getItemCount());
        TestSupport.tap(images, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowImagesDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // A second screen for the same organisation, opened with the same intent before the first
        // screen likes it. Its later like must therefore be refused by the server rather than by
        // the screen's own state, and the points must stay at points + 2.
        OrganizeDetailActivity stale = TestSupport.start(OrganizeDetailActivity.class, detail.getIntent());
        TestSupport.await("a second screen of it", () -> stale.findViewById(R.id.organizedetail_like).isShown());
        detail.findViewById(R.id.organizedetail_like).performClick();
        TestSupport.await("the like", () -> TestSupport.shows(detail, "点赞成功"));
        // The like count goes from 5 to 6 after the accepted like.
        assertEquals("6", ((TextView) detail.findViewById(R.id.organizedetail_likecount)).getText().toString());
        assertEquals(points + 2, TestSupport.SERVER.points(TestSupport.USER1));
        // The score cached in SharedPref under "score" is updated to the server's new total.
        assertEquals(String.valueOf(points + 2), SharedPref.getInstance(detail).getString("score", ""));
        detail.findViewById(R.id.organizedetail_like).performClick();
        TestSupport.await("the second like", () -> TestSupport.shows(detail, "已点过赞"));
        stale.findViewById(R.id.organizedetail_like).performClick();
        TestSupport.await("the server's refusal", () -> TestSupport.shows(stale, "已点过赞"));
        assertEquals(points + 2, TestSupport.SERVER.points(TestSupport.USER1));

        // TestSupport.menu picks the option item titled "分享"; the share board is a dialog that
        // lists '微信'.
        TestSupport.menu(detail, "分享");
        TestSupport.await("the share board", () -> TestSupport.dialogTexts().contains("微信"));
    }

    @Test
    public void likeWhileLoggedOutOpensLogin() {
        // With nobody logged in, the detail is opened directly with id 11 and a title extra.
        OrganizeDetailActivity detail = TestSupport.start(OrganizeDetailActivity.class,
                new Intent().putExtra("id", "11").putExtra("title", "t"));
        TestSupport.await("the detail", () -> TestSupport.shows(detail, "李建国"));
        detail.findViewById(R.id.organizedetail_like).performClick();
        // The like does not post anything; it starts LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allActivitiesDetailLikesAndSignsInWithTheScannedId() {
        TestSupport.login(TestSupport.USER1);
        OrgnizeActivity hub = hub();
        // Tab 1 holds the list of all activities.
        RecyclerView list = list(hub, 1);
        assertTrue(TestSupport.texts(list).contains("无偿献血志愿服务"));
        TestSupport.tap(list, 0);
        OrganizeAllDetailActivity detail = (OrganizeAllDetailActivity) TestSupport.next(hub);
        TestSupport.await("the detail", () -> TestSupport.shows(detail, "李建国"));
        assertTrue(TestSupport.texts(detail).contains("12"));

        detail.findViewById(R.id.organizedetail_like).performClick();
        TestSupport.await("the like", () -> TestSupport.shows(detail, "点赞成功"));

        // The scanned code here is a full URL ending in organizationId=11, while the My-activities
        // test scans the bare "11"; both sign-ins succeed.
        signIn(detail, "http://example.org/sign?organizationId=11");
        TestSupport.await("the sign-in", () -> TestSupport.dialogTexts().contains("签到成功！"));
    }

    @Test
    public void myActivitiesListWhatTheUserSignedInTo() throws Exception {
        TestSupport.login(TestSupport.USER1);
        // MainActivity is kept so that myActivities can be called on it twice, once before and
        // once after the sign-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyOrganizeActivity mine = myActivities(main);
        // Before any sign-in the list shows '暂无数据'.
        TestSupport.await("the empty list", () -> TestSupport.shows(mine, "暂无数据"));

        OrganizeAllDetailActivity detail = allDetail("11");
        signIn(detail, "11");
        TestSupport.await("the sign-in", () -> TestSupport.dialogTexts().contains("签到成功！"));
        // A new MyOrganizeActivity is opened because the first one loaded its list before the
        // sign-in.
        MyOrganizeActivity mine2 = myActivities(main);
        RecyclerView list = TestSupport.recycler(mine2.findViewById(R.id.comment_xrecycler));
        TestSupport.await("the row", () -> TestSupport.texts(list).contains("“红色港城”主题党日活动"));
        TestSupport.tap(list, 0);
        MyOrganizeDetailActivity my = (MyOrganizeDetailActivity) TestSupport.next(mine2);
        TestSupport.await("the detail", () -> TestSupport.shows(my, "13人"));
        // The address supplied by signIn's location appears on the detail of the signed-in
        // activity.
        assertTrue(TestSupport.texts(my).contains("海曙区中山西路100号"));
        tapImageInPage(my.findViewById(R.id.organizedetail_content));
    }

    @Test
    public void signInStopsWithoutPermissionLoginOrLocation() {
        // Not logged in, and no permissions granted yet.
        OrganizeAllDetailActivity detail = allDetail("11");
        TestSupport.menu(detail, "签到");
        // Robolectric records the permission request instead of prompting. The test answers with
        // PERMISSION_DENIED for each requested permission, using an array sized to the request so
        // the lengths match.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(detail).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        TestSupport.await("the refusal", () -> TestSupport.shows(detail, "未获取权限"));

        // Once permissions are granted but the user is still logged out, the menu goes to
        // LoginActivity.
        grant();
        TestSupport.menu(detail, "签到");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login(TestSupport.USER1);
        TestSupport.menu(detail, "签到");
        // A location with nonzero error code 12 makes the screen show '定位失败:' followed by the
        // location detail in a dialog.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(12);
        fix.setLocationDetail("缺少定位权限");
        detail.locationListener.onLocationChanged(fix);
        assertTrue(TestSupport.dialogTexts().contains("定位失败:缺少定位权限"));
    }

    @Test
    public void scannedCodeIsCheckedThenSentInPlaceOfTheScreensId() {
        TestSupport.login(TestSupport.USER1);
        OrganizeAllDetailActivity detail = allDetail("11");
        // A code the screen cannot parse is rejected at once with '扫码解析错误', so no wait is needed.
        signIn(detail, "不是签到码");
        assertTrue(TestSupport.dialogTexts().contains("扫码解析错误"));
        // "12" parses and is sent instead of the screen's own id 11; the server answers for 12
        // with '活动未开始'.
        signIn(detail, "12");
        TestSupport.await("the refusal", () -> TestSupport.dialogTexts().contains("活动未开始"));
    }

    @Test
    public void anImageTappedInAPageOpensTheViewer() throws Exception {
        OrganizeDetailActivity featured = TestSupport.start(OrganizeDetailActivity.class,
                new Intent().putExtra("id", "11").putExtra("title", "t"));
        // The same bridge is checked on both detail kinds, the featured one without a login.
        tapImageInPage(featured.webView);
        tapImageInPage(allDetail("11").webView);
    }

    /** The page's script reports the tapped image to the bridge on its own thread, as the web engine does. */
    private static void tapImageInPage(com.tencent.smtt.sdk.WebView page) throws Exception {
        // The bridge is the object registered as "imagelistener" on the android.webkit.WebView
        // that the Tencent view returns from getView().
        Object bridge = Shadows.shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface("imagelistener");
        // The method is reached by reflection because the bridge is only typed as Object here;
        // setAccessible lets the call go through even when the bridge's class is not public.
        Method open = bridge.getClass().getMethod("openImage", String.class);
        open.setAccessible(true);
        // A one-element array carries an exception out of the lambda, which cannot assign to a
        // local variable.
        Throwable[] failure = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                open.invoke(bridge, TestSupport.SERVER.baseUrl() + "File/Image/a.png");
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        script.start();
        // join makes sure the call has ended before the check, so an exception thrown on the
        // script thread fails the test instead of being lost.
        script.join();
        assertNull(failure[0]);
        // Idling runs the work the bridge posted to the main looper, which is where the viewer
        // dialog is shown.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowImagesDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void grant() {
        // Camera permission is needed for the scanner, and the location permissions for the
        // position that sign-in asks for.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    private static MyOrganizeActivity myActivities(MainActivity main) {
        // Tapping main_my shows the My tab. The wait needs both the grid and its children, because
        // getChildAt(0) returns null before the grid has laid out.
        main.findViewById(R.id.main_my).performClick();
        TestSupport.await("the my tab", () -> main.findViewById(R.id.gridview_myfragment) != null
                && ((GridView) main.findViewById(R.id.gridview_myfragment)).getChildCount() > 0);
        GridView grid = main.findViewById(R.id.gridview_myfragment);
        // The first grid item opens MyOrganizeActivity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return (MyOrganizeActivity) TestSupport.next(main);
    }

    private static OrganizeAllDetailActivity allDetail(String id) {
        // The intent carries only the id; the like button showing marks the detail as loaded.
        OrganizeAllDetailActivity detail = TestSupport.start(OrganizeAllDetailActivity.class, new Intent().putExtra("id", id));
        TestSupport.await("the detail", () -> detail.findViewById(R.id.organizedetail_like).isShown());
        return detail;
    }

    private static OrgnizeActivity hub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home_menu_layout4 tile opens the hub.
        main.findViewById(R.id.home_menu_layout4).performClick();
        return (OrgnizeActivity) TestSupport.next(main);
    }

    /** The list of the tab, once it shows rows. */
    private static RecyclerView list(OrgnizeActivity hub, int tab) {
        ((TabLayout) hub.findViewById(R.id.activitytoolbar_tabLayout)).getTabAt(tab).select();
        // The fragment at index tab in hub.fragmentList belongs to that tab, and its view exists
        // only after it has been created.
        TestSupport.await("the tab", () -> hub.fragmentList.get(tab).getView() != null);
        RecyclerView list = TestSupport.recycler(hub.fragmentList.get(tab).getView());
        // The list has rows only once the first page has been bound.
        TestSupport.await("the rows", () -> list.getChildCount() > 0);
        return list;
    }

    /** The sign-in menu with the permissions granted, a location fix, and the scanner returning the code. */
    private static void signIn(OrganizeAllDetailActivity detail, String code) {
        // Granting first lets the menu get past the permission request.
        grant();
        TestSupport.menu(detail, "签到");
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAddress("海曙区中山西路100号");
        // Error code 0 marks the location as successful, after which the screen starts the scanner
        // for a result.
        detail.locationListener.onLocationChanged(fix);
        Intent scan = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is answered with RESULT_OK and the code under "scan_result", the way
        // CaptureActivity returns it.
        Shadows.shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", code));
    }
}
