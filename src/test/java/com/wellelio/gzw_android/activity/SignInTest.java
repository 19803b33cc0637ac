package com.wellelio.gzw_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.CaptureActivity;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.my.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** QR sign-in from home: permissions, login, a location fix, the scanner, and the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void aScannedActivityCodeSignsTheUserIn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.index_toolbar_btn).performClick();
        allow(main);
        Intent login = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        controller.pause();
        TestSupport.login(TestSupport.USER1);
        controller.resume();

        main.findViewById(R.id.index_toolbar_btn).performClick();
        scan(main, "11");
        TestSupport.await("the sign-in", () -> TestSupport.dialogTexts().contains("签到成功！"));
        assertEquals("13", signPeople("11"));
    }

    @Test
    public void aCodeWithoutAnIdShowsAParseError() {
        MainActivity main = loggedIn();
        scan(main, "http://127.0.0.1/organizations?code=abc");
        assertTrue(TestSupport.dialogTexts().contains("扫码解析错误"));
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        MainActivity main = loggedIn();
        scan(main, "12");
        TestSupport.await("the refusal", () -> TestSupport.dialogTexts().contains("活动未开始"));
    }

    /** A logged-in user who has allowed the permissions taps the toolbar button. */
    private static MainActivity loggedIn() {
        TestSupport.login(TestSupport.USER1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.index_toolbar_btn).performClick();
        allow(main);
        return main;
    }

    /** The location device reports a fix; the user then enters the code in the scanner and confirms. */
    private static void scan(MainActivity main, String code) {
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(0);
        fix.setAddress("浙江省宁波市海曙区中山西路100号");
        main.locationListener.onLocationChanged(fix);
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(code);
        layout.getChildAt(1).performClick();
        ShadowActivity result = Shadows.shadowOf(capture);
        Shadows.shadowOf(main).receiveResult(scan, result.getResultCode(), result.getResultIntent());
    }

    /** The user allows what the screen asked for last. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** How many have signed in to the activity, as the server counts them. */
    private static String signPeople(String id) throws Exception {
        URL url = new URL(TestSupport.SERVER.baseUrl() + "WebService/organizations/info?organizationId=" + id);
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject()
                    .getAsJsonObject("data").get("signPeople").getAsString();
        }
    }
}
