/*
 * Robolectric tests that drive MainActivity through clicks and back presses, then check the
 * intents it starts, the fragment shown, its dialogs and the stub server's counts. The Downloads
 * shadow stands in for the platform's download manager: it records what the app enqueues and
 * answers progress queries from static fields that a test changes while the app polls. setUp
 * resets those fields and the server, and registers a started DownloadService's binder so
 * MainActivity's bindService reaches it. Because statics and server data outlive a test, every
 * test relies on setUp running first. The helpers allow, loggedIn and scan chain the permission
 * grant, the toolbar tap and a location fix into one scanning flow.
 */
package com.wellelio.gzw_android.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.CaptureActivity;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.fragment.ConvertibilityFragment;
import com.wellelio.gzw_android.fragment.IndexFragment;
import com.wellelio.gzw_android.fragment.MyFragment;
import com.wellelio.gzw_android.upload.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * MainActivity's jobs: the tabs (home at start; the exchange and my tabs need a login) and back; the update check
 * and download; QR sign-in from home's toolbar button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Downloads.class)
public class MainActivityTest {

    /** Plays the download itself, which Robolectric does not: the address asked for, the bytes so far. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        /**
         * Address of the last enqueued request; setUp sets it to null, so the update test can wait
         * for it to turn non-null. Each field is volatile so a write on one thread is seen by an
         * await polling on another.
         */
        static volatile Uri asked;
        /**
         * Id handed back to the app by enqueue; the completion broadcast must carry this same id
         * for the app to treat the download as its own.
         */
        static volatile long id;
        /**
         * Bytes so far and total size, reported by every query; with total 2000 and bytes 800 the
         * app's bar should read 40.
         */
        static volatile long bytes;
        static volatile long total;

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            // Reads the requested URI through the request's Robolectric shadow, then lets the base
            // shadow assign the id.
            asked = ((ShadowRequest) Shadow.extract(request)).getUri();
            // Stores and returns the same id, so the app and the test agree on which download is
            // meant.
            return id = super.enqueue(request);
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // The Query filter is ignored: any query gets one row holding the two byte columns,
            // whichever download it asks about.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
            cursor.addRow(new Object[]{bytes, total});
            return cursor;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clears logins, scores and counts left by earlier tests on the stub server.
        TestSupport.SERVER.reset();
        // Static fields survive from test to test; a leftover address would end the update test's
        // wait before the app has enqueued anything.
        Downloads.asked = null;
        Downloads.bytes = 0;
        Downloads.total = 0;
        // the platform's part: MainActivity's bindService reaches the service it started
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service; the binder from its onBind is then registered under
        // the service's component name, so a bind by that name gets this binder.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
    }

    @Test
    public void myTabOpensLoginWhileLoggedOutAndTheUserOnceLoggedIn() {
        // No login happens before this point, so the tab below counts as logged out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my).performClick();
        // getNextStartedActivity pops the last started intent: a tab that needs a login starts
        // LoginActivity instead of switching.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        TestSupport.login(TestSupport.USER1);
        main.findViewById(R.id.main_my).performClick();
        // Polls, because switching fragments can happen after the click returns.
        TestSupport.await("the my tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MyFragment && f.isVisible()));
        // The my tab shows the user's name only once the server's data arrives; USER1's name in
        // the seed data contains this character.
        TestSupport.await("the user's name", () -> TestSupport.texts(main).stream().anyMatch(t -> t.contains("张")));
        assertTrue(main.findViewById(R.id.main_my_img).isSelected());
    }

    @Test
    public void homeShowsAtStartAndTheExchangeTabNeedsALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main, IndexFragment.class));
        assertTrue(main.findViewById(R.id.main_home_img).isSelected());
        main.findViewById(R.id.main_convertibility).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A refused tab leaves the home fragment in place.
        assertTrue(shown(main, IndexFragment.class));

        TestSupport.login(TestSupport.USER1);
        main.findViewById(R.id.main_convertibility).performClick();
        TestSupport.await("the exchange tab", () -> shown(main, ConvertibilityFragment.class));
        assertFalse(shown(main, IndexFragment.class));
        // main_rank_img is the icon that marks the exchange tab as selected.
        assertTrue(main.findViewById(R.id.main_rank_img).isSelected());
        assertFalse(main.findViewById(R.id.main_home_img).isSelected());
    }

    @Test
    public void backOnceShowsTheHintAndTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // System.exit would end the test JVM: a security manager turns it into an exception here.
        SecurityManager before = System.getSecurityManager();
        // Every permission check passes (the empty override) except exit, so only System.exit is
        // intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Carrying the status in the message lets the test check that the app exits with
                // 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A first press shows the hint instead of leaving.
            main.onBackPressed();
            TestSupport.await("the hint", () -> TestSupport.shows(main, "再按一次返回键退出"));
            // Waiting past two seconds makes the next press count as a first press again.
            Thread.sleep(2100); // the app times the presses by the wall clock
            // This press again only shows the hint, so the activity is still not finishing.
            main.onBackPressed();
            assertFalse(main.isFinishing());
            try {
                // The second press within two seconds of the one above: the app's System.exit call
                // throws here.
                main.onBackPressed();
                fail("the app did not exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // Restored in finally, so later tests run under the previous manager even when an
            // assertion fails.
            System.setSecurityManager(before);
        }
        // The activity is marked finishing even though the exit call threw.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheDialogAndUpdateDownloadsTheFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stub server reports version 1.1, which differs from the installed version, so the
        // app offers the update.
        TestSupport.await("the update dialog", () -> TestSupport.dialogTexts().contains("V1.1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the first tap asks for the right to install apps, which the user grants in the settings
        dialog.findViewById(R.id.tv_update).performClick();
        // Without the install right, the tap only opens the settings screen for unknown sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Shadows.shadowOf(main).getNextStartedActivity().getAction());
        // Grants the install right on the shadow package manager, so the second tap goes on to the
        // download.
        Shadows.shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(R.id.tv_update).performClick();
        // The download then waits on a runtime permission request, which allow grants and answers.
        allow(main);
        TestSupport.await("the download", () -> Downloads.asked != null);
        // The file is fetched from the server's base address plus the apk path.
        assertEquals(TestSupport.SERVER.baseUrl() + "File/Apk/gzw_android.apk", Downloads.asked.toString());

        ProgressBar bar = dialog.findViewById(R.id.update_proressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        Downloads.total = 2000;
        Downloads.bytes = 800;
        // 800 of 2000 bytes is 40 percent; the app reaches it only by polling, hence the await.
        TestSupport.await("the progress", () -> bar.getProgress() == 40);
        Downloads.bytes = 2000;
        // Once bytes equal the total, the app shows the done message and closes the dialog.
        TestSupport.await("the end of the download", () -> TestSupport.shows(main, "下载完成"));
        assertFalse(dialog.isShowing());

        // the download manager has written the file and says so: the file goes to the installer, writable by no other app
        File apk = new File(Environment.getExternalStorageDirectory() + "/Download/", "gzw_android.apk");
        // The Download folder may not exist under Robolectric's external storage, so it is created
        // first.
        apk.getParentFile().mkdirs();
        // Writes a one-byte file at the path the app hands to the installer.
        Files.write(apk.toPath(), new byte[]{1});
        // The broadcast carries the id enqueue returned, which the app's receiver compares with
        // its own.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, Downloads.id));
        // Idling the main looper delivers the broadcast to the receiver.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The install intent is started from the application, so it is read from the application's
        // shadow, not the activity's.
        assertEquals("application/vnd.android.package-archive", Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getType());
        assertFalse(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
    }

    @Test
    public void anEqualVersionShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The installed versionName is set to the server's 1.1 before the activity is built, so
        // the check compares equal.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits, via reflection on the field V_Number, until the server's version has arrived, so
        // the null check below runs after the check and not before the reply.
        TestSupport.await("the update reply", () -> "1.1".equals(ReflectionHelpers.getField(main, "V_Number")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aScannedActivityCodeSignsTheUserIn() throws Exception {
        // The controller is kept so the activity can be paused and resumed around the login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Logged out, the toolbar button leads, once permissions are allowed, to LoginActivity.
        main.findViewById(R.id.index_toolbar_btn).performClick();
        allow(main);
        Intent login = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Pausing, logging in and resuming mirrors a return from the login screen, so the activity
        // sees the user as logged in.
        controller.pause();
        TestSupport.login(TestSupport.USER1);
        controller.resume();

        main.findViewById(R.id.index_toolbar_btn).performClick();
        // Code 11 names the activity to sign in to.
        scan(main, "11");
        TestSupport.await("the sign-in", () -> TestSupport.dialogTexts().contains("签到成功！"));
        // The server's count for activity 11 reads 13 after this sign-in.
        assertEquals("13", signPeople("11"));
    }

    @Test
    public void aCodeWithoutAnIdShowsAParseError() {
        MainActivity main = loggedIn();
        // A text with no usable id is rejected while the scan result is handled, so no await is
        // needed.
        scan(main, "签到码：abc");
        assertTrue(TestSupport.dialogTexts().contains("扫码解析错误"));
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        MainActivity main = loggedIn();
        // The server refuses activity 12 and the app shows its message.
        scan(main, "12");
        TestSupport.await("the refusal", () -> TestSupport.dialogTexts().contains("活动未开始"));
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        // Applies fragment transactions that clicks have only scheduled, so the visibility read
        // below is current.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isVisible());
    }

    /** The user allows what the screen asked for last. */
    private static void allow(Activity activity) {
        // The request holds the permissions asked for and the code the activity will match its
        // result against.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, which is PackageManager.PERMISSION_GRANTED for every
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** A logged-in user who has allowed the permissions taps the toolbar button. */
    private static MainActivity loggedIn() {
        // Logging in before the build makes the toolbar tap go to scanning instead of the login
        // screen.
        TestSupport.login(TestSupport.USER1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.index_toolbar_btn).performClick();
        allow(main);
        return main;
    }

    /** The location device reports a fix; the user then enters the code in the scanner and confirms. */
    private static void scan(MainActivity main, String code) {
        // Error code 0 marks the location as a successful fix.
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(0);
        fix.setAddress("浙江省宁波市海曙区中山西路100号");
        // Calls the activity's locationListener field directly; a good fix makes the app start the
        // scanner.
        main.locationListener.onLocationChanged(fix);
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The capture screen is built from the intent the app started, so its result goes back
        // with that request.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The first child of the content view holds an EditText at index 0 and the confirm button
        // at index 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(code);
        layout.getChildAt(1).performClick();
        ShadowActivity result = Shadows.shadowOf(capture);
        // Delivers the capture screen's result code and intent to MainActivity, as on return from
        // it.
        Shadows.shadowOf(main).receiveResult(scan, result.getResultCode(), result.getResultIntent());
    }

    /** How many have signed in to the activity, as the server counts them. */
    private static String signPeople(String id) throws Exception {
        // Asks the stub server's organization info endpoint for the activity with this id.
        URL url = new URL(TestSupport.SERVER.baseUrl() + "WebService/organizations/info?organizationId=" + id);
        try (InputStream in = url.openStream()) {
            // Reads the count from data.signPeople as a string, so the test compares "13".
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject()
                    .getAsJsonObject("data").get("signPeople").getAsString();
        }
    }
}
