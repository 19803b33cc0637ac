package com.wellelio.gzw_android.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    /** What the server holds for the logged-in user: user/info with the stored token. */
    private static com.google.gson.JsonObject serverUser(Activity activity) {
      try {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestSupport.SERVER.baseUrl() + "WebService/user/info").openConnection();
        c.setRequestProperty("accessToken", cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(activity).getString("token", ""));
        try (java.io.Reader r = new java.io.InputStreamReader(c.getInputStream(), "UTF-8")) {
            return com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        }
      } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
    }

    @Test
    public void avatarFromAlbum() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.login(TestSupport.USER1);
        main.findViewById(R.id.main_my).performClick();
        TestSupport.await("the user", () -> TestSupport.texts(main).contains("积分：120"));
        main.findViewById(R.id.my_btn).performClick();
        SettingActivity setting = (SettingActivity) TestSupport.next(main);
        setting.findViewById(R.id.item_setting_layout1).performClick();
        TestSupport.await("dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        System.out.println(TestSupport.dialogTexts());
        dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(setting).getNextStartedActivityForResult();
        System.out.println(pick.intent);
        File f = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        Shadows.shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        ImageView img = setting.findViewById(R.id.item_setting_img1);
        for (int i = 0; i < 30; i++) {
            TestSupport.await("x", () -> true);
            Thread.sleep(100);
        }
        System.out.println(TestSupport.texts(setting));
        Drawable d = img.getDrawable();
        System.out.println(d + " " + d.getIntrinsicWidth() + " " + d.getCurrent() + " " + d.getCurrent().getIntrinsicWidth());
        System.out.println(serverUser(setting));
        String url = serverUser(setting).getAsJsonObject("data").get("avatarImage").getAsString();
        byte[] b = new java.net.URL(url).openStream().readAllBytes();
        System.out.println(b.length + " " + ImageIO.read(new java.io.ByteArrayInputStream(b)));
        if (d instanceof TransitionDrawable) {
            Drawable l = ((TransitionDrawable) d).getDrawable(1);
            System.out.println(l + " " + l.getIntrinsicWidth());
        }
    }

    /** The platform's media store, as far as the camera intent needs it: scan_file answers a content Uri. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        static String scanned;
        @Override public boolean onCreate() { return true; }
        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            System.out.println("call " + method + " " + arg + " " + extras);
            scanned = arg;
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void rest() throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.login(TestSupport.USER2);
        main.findViewById(R.id.main_my).performClick();
        TestSupport.await("the user", () -> TestSupport.texts(main).contains("积分：86"));
        main.findViewById(R.id.my_btn).performClick();
        SettingActivity setting = (SettingActivity) TestSupport.next(main);
        // camera
        setting.findViewById(R.id.item_setting_layout1).performClick();
        TestSupport.await("dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult cam = Shadows.shadowOf(setting).getNextStartedActivityForResult();
        System.out.println(cam.intent + " " + cam.intent.getExtras());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(MediaStoreProvider.scanned));
        Shadows.shadowOf(setting).receiveResult(cam.intent, Activity.RESULT_OK, null);
        TestSupport.await("avatar", () -> !serverUser(setting).toString().contains("u2.png"));
        System.out.println(serverUser(setting));
        // nickname
        setting.findViewById(R.id.item_setting_layout2).performClick();
        Activity alter = TestSupport.next(setting);
        System.out.println(TestSupport.texts(alter));
        ((android.widget.EditText) alter.findViewById(R.id.editShuRu)).setText(" 娜娜 ");
        alter.findViewById(R.id.alert_submit).performClick();
        TestSupport.await("finish", alter::isFinishing);
        System.out.println(Shadows.shadowOf(alter).getResultCode() + " " + serverUser(setting));
        // about
        setting.findViewById(R.id.item_setting_layout4).performClick();
        System.out.println(TestSupport.texts(TestSupport.next(setting)));
        // phone
        setting.findViewById(R.id.item_setting_layout5).performClick();
        Activity phone = TestSupport.next(setting);
        System.out.println(TestSupport.texts(phone));
        ((android.widget.EditText) phone.findViewById(R.id.edit_alterphonepphone)).setText("13900000001");
        ((android.widget.EditText) phone.findViewById(R.id.edit_alterphoneIdnum)).setText(TestSupport.USER2);
        phone.findViewById(R.id.btn_alterphonecode).performClick();
        TestSupport.await("code", () -> TestSupport.SERVER.lastSmsCode("13900000001") != null);
        TestSupport.await("x", () -> true);
        System.out.println(TestSupport.texts(phone));
        ((android.widget.EditText) phone.findViewById(R.id.edit_alterphonecode)).setText(TestSupport.SERVER.lastSmsCode("13900000001"));
        phone.findViewById(R.id.btn_alterphonenext).performClick();
        TestSupport.await("phone", () -> serverUser(setting).toString().contains("13900000001"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println(phone.isFinishing() + " " + TestSupport.texts(phone));
        // password
        setting.findViewById(R.id.item_setting_layout3).performClick();
        Activity pwd = TestSupport.next(setting);
        System.out.println(TestSupport.texts(pwd) + " " + pwd.findViewById(R.id.btn_alter).isClickable());
        ((android.widget.EditText) pwd.findViewById(R.id.edit_alteroldpwd)).setText(TestSupport.PASSWORD);
        ((android.widget.EditText) pwd.findViewById(R.id.edit_alternewpwd)).setText("newpass1");
        ((android.widget.EditText) pwd.findViewById(R.id.edit_alternewpwdagain)).setText("newpass1");
        String token = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(pwd).getString("token", "");
        System.out.println(pwd.findViewById(R.id.btn_alter).isClickable());
        pwd.findViewById(R.id.btn_alter).performClick();
        TestSupport.await("token", () -> !token.equals(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(pwd).getString("token", "")));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println(pwd.isFinishing() + " " + serverUser(setting));
        // logout
        setting.findViewById(R.id.button).performClick();
        TestSupport.await("x", () -> true);
        System.out.println(TestSupport.dialogTexts());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = Shadows.shadowOf(setting).getNextStartedActivity();
        System.out.println(login + " " + cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(pwd).getString("token", "x"));
    }
}
