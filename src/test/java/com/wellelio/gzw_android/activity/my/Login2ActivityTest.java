/*
 * Tests forced sign-out: once a login sent to the server from outside the app replaces the token,
 * the next request from the my tab shows the sign-out dialog. Its OK button clears the stored
 * token and starts Login2Activity as a new task, and logging in there brings back the main screen
 * with the user's profile.
 */
package com.wellelio.gzw_android.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.utils.MD5Utils;
import com.wellelio.gzw_android.view.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forced sign-out: a login elsewhere makes the token stale; LoginDialog leads to Login2Activity and back. */
@RunWith(RobolectricTestRunner.class)
public class Login2ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void aLoginElsewhereShowsTheDialogAndLogin2LogsInAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app's login comes first, so the one in loginElsewhere makes its token stale.
        TestSupport.login(TestSupport.USER1);
        loginElsewhere(TestSupport.USER1);
        // Opening the my tab sends a request carrying the stale token.
        main.findViewById(R.id.main_my).performClick();
        TestSupport.await("the sign-out dialog", () -> ShadowDialog.getLatestDialog() instanceof LoginDialog
                && TestSupport.dialogTexts().contains("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.id_ok).performClick();
        // The OK button clears the stored token before starting the login screen.
        assertEquals("", SharedPref.getInstance(main).getString("token", ""));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        // Masks the flags so that only new-task and clear-task are checked, whatever else the
        // intent sets.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // Builds the login screen from the very intent the dialog started.
        Login2Activity login2 = Robolectric.buildActivity(Login2Activity.class, next).setup().get();
        ((EditText) login2.findViewById(R.id.log2_account)).setText(TestSupport.USER1);
        ((EditText) login2.findViewById(R.id.log2_pwd)).setText(TestSupport.PASSWORD);
        login2.findViewById(R.id.log2_btn).performClick();
        TestSupport.await("the login", () -> !SharedPref.getInstance(login2).getString("token", "").isEmpty());
        // One second of looper time lets the login screen start the main screen before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity again = (MainActivity) TestSupport.next(login2);
        again.findViewById(R.id.main_my).performClick();
        // The name and score come from the server's profile of the first user.
        TestSupport.await("the user", () -> TestSupport.texts(again).contains("张伟"));
        assertTrue(TestSupport.texts(again).contains("积分：120"));
    }

    /** The same account logs in on another device: the server replaces the token. */
    private static void loginElsewhere(String account) throws Exception {
        // Sends the account and the password's MD5 in the query string, by POST, straight to the
        // test server.
        URL url = new URL(TestSupport.SERVER.baseUrl() + "WebService/user/login?account=" + account
                + "&password=" + MD5Utils.getMD5(TestSupport.PASSWORD));
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        // A returnValue of 1 means the server accepted this login and replaced the app's token.
        assertTrue(new String(http.getInputStream().readAllBytes(), "UTF-8").contains("\"returnValue\":1"));
        http.disconnect();
    }
}
