/*
 * Tests the forgot-password screen against the test server: a code request with id number and
 * phone, its countdown on the code button, a reset with the code the server recorded, and then
 * logins that show which password holds. requestCode() and reset() fill the fields and press the
 * buttons, and logIn() reports the server's answer as a string.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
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

/** Forgot password: the SMS code request and its countdown, the reset, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class ForgetpwdActivityTest {

    /**
     * The phone the tests request codes for; lastSmsCode reads what the server sent to it.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void theServersCodeResetsThePassword() {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.log_frogetpwd).performClick();
        // Reached through the login screen's link, as a user would.
        ForgetpwdActivity forget = (ForgetpwdActivity) TestSupport.next(login);
        Button getCode = forget.findViewById(R.id.btn_forgetcode);
        requestCode(forget, TestSupport.USER1, PHONE);
        TestSupport.await("the countdown", () -> getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isEnabled());
        // 91 seconds of looper time is past the countdown, so the button is enabled again with its
        // resend text.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertTrue(getCode.isEnabled());
        assertEquals("重新发送", getCode.getText().toString());

        // The code comes from the server's record of the last SMS sent to this phone.
        reset(forget, TestSupport.SERVER.lastSmsCode(PHONE), "newpass88");
        TestSupport.await("the reset", forget::isFinishing);
        // After the reset the old password is refused and the new one logs in.
        assertEquals("账号或密码错误", logIn(TestSupport.PASSWORD));
        assertEquals("", logIn("newpass88"));
    }

    @Test
    public void theCodeRequestChecksIdAndPhone() {
        // Each row is id number, phone and the expected message; the first id is one the screen
        // rejects, and the third phone has ten digits.
        String[][] cases = {{"330203198506120311", PHONE, "请输入正确的身份证号"}, {TestSupport.USER1, "", "请填写手机号"},
                {TestSupport.USER1, "1380013800", "手机号格式不正确，请重新填写"}};
        for (String[] c : cases) {
            ForgetpwdActivity forget = TestSupport.start(ForgetpwdActivity.class, new Intent());
            requestCode(forget, c[0], c[1]);
            TestSupport.await(c[2], () -> TestSupport.shows(forget, c[2]));
            // In none of these cases may a code reach the server for the phone.
            assertNull(TestSupport.SERVER.lastSmsCode(PHONE));
        }
    }

    @Test
    public void aWrongCodeShowsTheServersRefusal() {
        ForgetpwdActivity forget = TestSupport.start(ForgetpwdActivity.class, new Intent());
        requestCode(forget, TestSupport.USER1, PHONE);
        TestSupport.await("the code", () -> TestSupport.SERVER.lastSmsCode(PHONE) != null);
        // Picks whichever of two codes the server did not send, so the code is always wrong.
        reset(forget, TestSupport.SERVER.lastSmsCode(PHONE).equals("111111") ? "222222" : "111111", "newpass88");
        TestSupport.await("the refusal", () -> TestSupport.shows(forget, "验证码错误"));
        // The loading dialog is dismissed once the refusal arrives, and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(forget.isFinishing());
    }

    private static void requestCode(ForgetpwdActivity forget, String id, String phone) {
        ((EditText) forget.findViewById(R.id.edit_forgetIdnum)).setText(id);
        ((EditText) forget.findViewById(R.id.edit_forgetpphone)).setText(phone);
        forget.findViewById(R.id.btn_forgetcode).performClick();
    }

    private static void reset(ForgetpwdActivity forget, String code, String password) {
        ((EditText) forget.findViewById(R.id.edit_forgetcode)).setText(code);
        ((EditText) forget.findViewById(R.id.edit_forgetpwd)).setText(password);
        forget.findViewById(R.id.btn_forgetnext).performClick();
    }

    /** Logs in as the first user; returns the server's refusal, or "" once the login is stored. */
    private static String logIn(String password) {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.log_account)).setText(TestSupport.USER1);
        ((EditText) login.findViewById(R.id.log_pwd)).setText(password);
        login.findViewById(R.id.log_btn).performClick();
        // Waits for either outcome: the refusal text, or a token written to the shared
        // preferences.
        TestSupport.await("the login", () -> TestSupport.shows(login, "账号或密码错误")
                || !SharedPref.getInstance(login).getString("token", "").isEmpty());
        return TestSupport.shows(login, "账号或密码错误") ? "账号或密码错误" : "";
    }
}
