/*
 * Tests the login screen: local checks on id number and password, the server's refusal, and a good
 * login. The test server answers login with a token and user/info with the profile, and the screen
 * stores both in shared preferences before it finishes; type() fills both fields and presses
 * login.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in: the account's checks, the server's refusal, and a good login that stores token and profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void goodInputLogsInWithTheMd5AndStoresTokenAndProfile() {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        type(login, TestSupport.USER1, TestSupport.PASSWORD);
        SharedPref sp = SharedPref.getInstance(login);
        // the server takes only the password's MD5, and user/info answers only to the token it gave
        TestSupport.await("the profile", () -> "张伟".equals(sp.getString("name", "")));
        // One second of looper time lets the screen finish after the profile is stored.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
        // account and password go in the request's body, not in its URL
        assertEquals("/WebService/user/login", TestSupport.SERVER.lastUrl("/WebService/user/login"));
        assertFalse(sp.getString("token", "").isEmpty());
        assertEquals(TestSupport.USER1, sp.getString("account", ""));
        // The account is the id number, so both keys hold the same value.
        assertEquals(TestSupport.USER1, sp.getString("idCard", ""));
        // The user id and score are those the server holds for the first user.
        assertEquals("1", sp.getString("userid", ""));
        assertEquals("120", sp.getString("score", ""));
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() {
        // Each row is account, password and expected message; abc12 has only five characters.
        String[][] cases = {{"", TestSupport.PASSWORD, "请输入身份证号"}, {TestSupport.USER1, "", "请输入密码"},
                {"330203198506120311", TestSupport.PASSWORD, "请输入正确的身份证号"},
                {TestSupport.USER1, "abc12", "请输入正确的密码"}};
        for (String[] c : cases) {
            LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
            type(login, c[0], c[1]);
            TestSupport.await(c[2], () -> TestSupport.shows(login, c[2]));
            // the loading dialog shows only while a request runs
            assertNull(ShadowDialog.getLatestDialog());
            // No token is stored for any rejected input.
            assertEquals("", SharedPref.getInstance(login).getString("token", ""));
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusal() {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        // An eight-character password gets past the local checks, so this refusal comes from the
        // server.
        type(login, TestSupport.USER1, "abc12346");
        TestSupport.await("the refusal", () -> TestSupport.shows(login, "账号或密码错误"));
        // A dialog was shown while the request ran, and it is closed once the refusal arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", SharedPref.getInstance(login).getString("token", ""));
    }

    private static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.log_account)).setText(account);
        ((EditText) login.findViewById(R.id.log_pwd)).setText(password);
        login.findViewById(R.id.log_btn).performClick();
    }
}
