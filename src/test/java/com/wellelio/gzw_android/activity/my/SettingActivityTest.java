/*
 * Tests the settings screen, reached from the my tab, against the test server, checking each
 * change both on the screen and in what user/info returns for the stored token. openSettings()
 * logs in and builds SettingActivity through a controller kept in a field, so a test can pause and
 * resume it; open() taps a row and returns the screen it started. Results from screens started for
 * a result are handed back to settings by the test itself with receiveResult. Avatar tests answer
 * the platform's picker or camera request with a picture file, then compare the upload on the
 * server with what the screen shows.
 */
package com.wellelio.gzw_android.activity.my;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, opened from the my tab: avatar, nickname, password, phone, about and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Kept so the password test can pause and resume settings around the password screen.
     */
    private ActivityController<SettingActivity> controller;
    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    /** The platform's media store as far as the camera intent needs it: a scanned file gets a content Uri. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The argument of the last call(); the camera test writes its picture to this path.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only call() does anything: it records the argument and answers with a fixed content
            // Uri under EXTRA_STREAM.
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created.
            return true;
        }

        // nothing else of the media store is asked for
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** From the app's start: logs in, opens the my tab and taps its settings button. */
    private void openSettings(String account) {
        // The main screen is built before login, and once the my tab is tapped the awaited score
        // text shows the profile has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.login(account);
        main.findViewById(R.id.main_my).performClick();
        TestSupport.await("the user", () -> TestSupport.texts(main).stream().anyMatch(t -> t.startsWith("积分：")));
        main.findViewById(R.id.my_btn).performClick();
        // Settings is built from the intent the my tab's button started, not started through the
        // platform.
        controller = Robolectric.buildActivity(SettingActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        setting = controller.get();
    }

    /** Taps a settings row and shows the screen it starts. */
    private Activity open(int row) {
        // Rows that start another screen return it through TestSupport.next.
        setting.findViewById(row).performClick();
        return TestSupport.next(setting);
    }

    /** Waits until settings has read the user again: its nickname screen then opens with this name. */
    private void awaitPrefilled(String name) {
        // Each poll opens a new nickname screen, until one opens with the name, which shows
        // settings has read the user anew.
        TestSupport.await("the nickname " + name, () -> TestSupport.texts(open(R.id.item_setting_layout2)).contains(name));
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private String token() {
        return SharedPref.getInstance(setting).getString("token", "");
    }

    /** What the server holds for the user of the stored login (user/info). */
    private JsonObject serverUser() {
        try {
            // Asks user/info with the stored token in the accessToken header, so the answer
            // reflects whichever login is current.
            URLConnection c = new URL(TestSupport.SERVER.baseUrl() + "WebService/user/info").openConnection();
            c.setRequestProperty("accessToken", token());
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
                // A returnValue of 1 shows the token was accepted; data holds the user fields.
                assertEquals(1, reply.get("returnValue").getAsInt());
                return reply.getAsJsonObject("data");
            }
        } catch (IOException e) {
            // Wrapped unchecked so the method can be called inside await's lambdas.
            throw new UncheckedIOException(e);
        }
    }

    private String serverAvatar() {
        return serverUser().get("avatarImage").getAsString();
    }

    /** Taps the avatar row and, in the dialog, the camera (0) or the album (1); returns the platform request. */
    private ShadowActivity.IntentForResult pick(int position) {
        // Tapping the avatar row opens a dialog listing its choices.
        setting.findViewById(R.id.item_setting_layout1).performClick();
        TestSupport.await("the choice", () -> TestSupport.dialogTexts().containsAll(Arrays.asList("选择", "相机", "相册")));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView()
                .findViewHolderForAdapterPosition(position).itemView.performClick();
        // The request settings started for a result, which the test answers with receiveResult.
        return Shadows.shadowOf(setting).getNextStartedActivityForResult();
    }

    /** Waits for the new avatar on the server and on the screen; returns the picture the server holds. */
    private BufferedImage newAvatar(String before) throws IOException {
        // The server's avatar URL changes once the upload is stored.
        TestSupport.await("the upload", () -> !serverAvatar().equals(before));
        BufferedImage image;
        try (InputStream in = new URL(serverAvatar()).openStream()) {
            image = ImageIO.read(in);
        }
        // The shorter side of the stored picture; for a 40 by 30 picture it is 30, the width the
        // shown drawable must have.
        int side = Math.min(image.getWidth(), image.getHeight());
        TestSupport.await("the avatar shown", () -> {
            // Glide loads asynchronously, so the ImageView is polled until its current drawable is
            // a Glide bitmap of that width.
            Drawable d = ((ImageView) setting.findViewById(R.id.item_setting_img1)).getDrawable();
            return d != null && d.getCurrent() instanceof GlideBitmapDrawable && d.getCurrent().getIntrinsicWidth() == side;
        });
        // Settings also keeps the new avatar URL in shared preferences.
        assertEquals(serverAvatar(), SharedPref.getInstance(setting).getString("avatar", ""));
        return image;
    }

    @Test
    public void anAlbumPictureIsUploadedAndShownAsTheAvatar() throws IOException {
        openSettings(TestSupport.USER1);
        String before = serverAvatar();
        ShadowActivity.IntentForResult picker = pick(1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A 40 by 30 PNG in a temp file, deleted when the JVM exits, serves as the picked picture.
        File photo = File.createTempFile("album", ".png");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Answers the picker with the file's Uri as data.
        Shadows.shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        BufferedImage avatar = newAvatar(before);
        // An album picture is stored at its own size, 40 by 30.
        assertEquals(40, avatar.getWidth());
        assertEquals(30, avatar.getHeight());
    }

    @Test
    public void aCameraPictureIsCroppedSquareUploadedAndShown() throws IOException {
        // Registers MediaStoreProvider under the media authority before settings asks for the
        // camera's output location.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        openSettings(TestSupport.USER2);
        String before = serverAvatar();
        ShadowActivity.IntentForResult camera = pick(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes its picture where the media store keeps the output
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(MediaStoreProvider.scanned));
        // The camera answers with no data, since the picture is already in the file.
        Shadows.shadowOf(setting).receiveResult(camera.intent, Activity.RESULT_OK, null);

        BufferedImage avatar = newAvatar(before);
        // The camera picture is cropped to a 30 by 30 square, the size of its shorter side.
        assertEquals(30, avatar.getWidth());
        assertEquals(30, avatar.getHeight());
    }

    @Test
    public void theNicknameIsChanged() {
        openSettings(TestSupport.USER2);
        Activity alter = open(R.id.item_setting_layout2);
        // The nickname screen opens with its title and the current nickname filled in.
        assertTrue(TestSupport.texts(alter).containsAll(Arrays.asList("更改昵称", "小娜")));
        // The spaces around the name are typed in; the server stores the name trimmed.
        type(alter, R.id.editShuRu, " 娜娜 ");
        alter.findViewById(R.id.alert_submit).performClick();
        TestSupport.await("the screen to close", alter::isFinishing);
        assertEquals("娜娜", serverUser().get("nickName").getAsString());

        // Hands the nickname screen's result back to settings, which then reads the user again.
        Shadows.shadowOf(setting).receiveResult(alter.getIntent(), Shadows.shadowOf(alter).getResultCode(), null);
        awaitPrefilled("娜娜");
    }

    @Test
    public void thePasswordIsChangedAndTheUserStaysLoggedInWithTheNewOne() {
        openSettings(TestSupport.USER1);
        String before = token();
        // Pauses settings, as the platform would while another screen is in front.
        controller.pause();
        Activity pwd = open(R.id.item_setting_layout3);
        type(pwd, R.id.edit_alteroldpwd, TestSupport.PASSWORD);
        type(pwd, R.id.edit_alternewpwd, "newpass1");
        type(pwd, R.id.edit_alternewpwdagain, "newpass1");
        pwd.findViewById(R.id.btn_alter).performClick();
        // A successful change logs in again, so the stored token is replaced.
        TestSupport.await("the new login", () -> !token().equals(before));
        // One second of looper time lets the password screen finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pwd.isFinishing());
        // The server still answers user/info for the new token with the same user.
        assertEquals("张伟", serverUser().get("name").getAsString());

        // back in settings, its own requests go with the new login
        controller.resume();
        Activity alter = open(R.id.item_setting_layout2);
        type(alter, R.id.editShuRu, "阿伟");
        alter.findViewById(R.id.alert_submit).performClick();
        // The nickname change succeeds only if settings sends the new token.
        TestSupport.await("the nickname", alter::isFinishing);
        Shadows.shadowOf(setting).receiveResult(alter.getIntent(), Shadows.shadowOf(alter).getResultCode(), null);
        awaitPrefilled("阿伟");
    }

    @Test
    public void thePasswordChecksStopTheChange() {
        openSettings(TestSupport.USER1);
        String before = token();
        Activity pwd = open(R.id.item_setting_layout3);
        Button submit = pwd.findViewById(R.id.btn_alter);
        type(pwd, R.id.edit_alternewpwd, "newpass1");
        type(pwd, R.id.edit_alternewpwdagain, "newpass1");
        // The repeat field was typed while the old password was empty, so the button stays
        // unclickable.
        assertFalse(submit.isClickable());

        // the button follows the repeat field only, so an emptied field can still be sent
        String[][] cases = {
                {"", "newpass1", "newpass1", "请输入旧密码"},
                {TestSupport.PASSWORD, "", "newpass1", "请输入新密码"},
                {TestSupport.PASSWORD, "abc", "abc", "新密码长度不符合要求"},
                {TestSupport.PASSWORD, "newpass1", "newpass2", "两次输入的新密码不一致"},
                {"wrongpass", "newpass1", "newpass1", "原密码错误"},
        };
        for (String[] c : cases) {
            // Filling old and new with x first lets the repeat field enable the button; the real
            // values typed after it do not change that.
            type(pwd, R.id.edit_alteroldpwd, "x");
            type(pwd, R.id.edit_alternewpwd, "x");
            type(pwd, R.id.edit_alternewpwdagain, c[2]);
            type(pwd, R.id.edit_alteroldpwd, c[0]);
            type(pwd, R.id.edit_alternewpwd, c[1]);
            assertTrue(submit.isClickable());
            submit.performClick();
            TestSupport.await(c[3], () -> TestSupport.shows(pwd, c[3]));
        }
        // No case finishes the screen or replaces the token; the last one reaches the server,
        // which refuses the old password.
        assertFalse(pwd.isFinishing());
        assertEquals(before, token());
    }

    @Test
    public void thePhoneIsChangedWithTheServersCode() {
        openSettings(TestSupport.USER1);
        Activity phone = open(R.id.item_setting_layout5);
        type(phone, R.id.edit_alterphonepphone, "13900000001");
        type(phone, R.id.edit_alterphoneIdnum, TestSupport.USER1);
        phone.findViewById(R.id.btn_alterphonecode).performClick();
        // Waits for the server to record a code for the new phone.
        TestSupport.await("the code", () -> TestSupport.SERVER.lastSmsCode("13900000001") != null);
        TestSupport.await("the countdown", () -> TestSupport.texts(phone).stream().anyMatch(t -> t.endsWith("秒")));
        assertFalse(phone.findViewById(R.id.btn_alterphonecode).isEnabled());

        String code = TestSupport.SERVER.lastSmsCode("13900000001");
        // A digit put in front makes the code wrong whatever the server sent.
        type(phone, R.id.edit_alterphonecode, "1" + code);
        phone.findViewById(R.id.btn_alterphonenext).performClick();
        TestSupport.await("the refusal", () -> TestSupport.shows(phone, "验证码错误"));
        // The refused code leaves the first user's phone on the server as it was.
        assertEquals("13800138000", serverUser().get("phone").getAsString());

        type(phone, R.id.edit_alterphonecode, code);
        phone.findViewById(R.id.btn_alterphonenext).performClick();
        TestSupport.await("the new phone", () -> serverUser().get("phone").getAsString().equals("13900000001"));
        // One second of looper time lets the screen finish after the change.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void aboutOpens() {
        openSettings(TestSupport.USER1);
        Activity about = open(R.id.item_setting_layout4);
        assertTrue(about instanceof AboutActivity);
        // The about screen shows its title and version text.
        assertTrue(TestSupport.texts(about).containsAll(Arrays.asList("关于", "版本号：V1.0")));
    }

    @Test
    public void logoutAsksThenClearsTheLoginAndOpensTheLoginScreen() {
        openSettings(TestSupport.USER1);
        setting.findViewById(R.id.button).performClick();
        TestSupport.await("the question", () -> TestSupport.dialogTexts().containsAll(Arrays.asList("是否退出？", "返回", "确定")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await("the dialog to close", () -> TestSupport.dialogTexts().isEmpty());
        assertNotEquals("", token());
        assertNull(Shadows.shadowOf(setting).getNextStartedActivity());

        setting.findViewById(R.id.button).performClick();
        TestSupport.await("the question", () -> TestSupport.dialogTexts().contains("是否退出？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the logout", () -> token().isEmpty());
        assertEquals("", SharedPref.getInstance(setting).getString("account", ""));
        Intent next = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
