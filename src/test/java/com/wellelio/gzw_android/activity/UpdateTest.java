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
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.upload.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Update: the update service's newer version shows the dialog, and update downloads the given file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdateTest.Downloads.class)
public class UpdateTest {

    /** Plays the download itself, which Robolectric does not: the address asked for, the bytes so far. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        static volatile Uri asked;
        static volatile long bytes;
        static volatile long total;

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            asked = ((ShadowRequest) Shadow.extract(request)).getUri();
            return super.enqueue(request);
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
            cursor.addRow(new Object[]{bytes, total});
            return cursor;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
        Downloads.asked = null;
        Downloads.bytes = 0;
        Downloads.total = 0;
        // the platform's part: MainActivity's bindService reaches the service it started
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.setupService(DownloadService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
    }

    @Test
    public void aNewerVersionShowsTheDialogAndUpdateDownloadsTheFile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await("the update dialog", () -> TestSupport.dialogTexts().contains("V1.1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the first tap asks for the right to install apps, which the user grants in the settings
        dialog.findViewById(R.id.tv_update).performClick();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Shadows.shadowOf(main).getNextStartedActivity().getAction());
        Shadows.shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(R.id.tv_update).performClick();
        allow(main);
        TestSupport.await("the download", () -> Downloads.asked != null);
        assertEquals(TestSupport.SERVER.baseUrl() + "File/Apk/gzw_android.apk", Downloads.asked.toString());

        ProgressBar bar = dialog.findViewById(R.id.update_proressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        Downloads.total = 2000;
        Downloads.bytes = 800;
        TestSupport.await("the progress", () -> bar.getProgress() == 40);
        Downloads.bytes = 2000;
        TestSupport.await("the end of the download", () -> TestSupport.shows(main, "下载完成"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEqualVersionShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await("the update reply", () -> "1.1".equals(ReflectionHelpers.getField(main, "V_Number")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The user allows what the screen asked for last. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }
}
