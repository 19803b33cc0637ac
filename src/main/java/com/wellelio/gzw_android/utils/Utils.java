package com.wellelio.gzw_android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.wellelio.gzw_android.inter.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers shared by the screens: login state, input checks, versions, the soft keyboard and
 * installed share clients.
 */
public class Utils {

    /**
     * Every key the login, user-info and score replies store in SharedPref.
     */
    private static final String[] USER_KEYS = {"token", "account", "avatar", "avatarImage", "sex", "type",
            "userid", "nickName", "idCard", "name", "score", "phone"};

    /**
     * GB 11643 weights of the first 17 digits of an ID-card number, and the check character for
     * each remainder of the weighted sum modulo 11.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    /**
     * Logged in while a token is stored; logging in writes it and clearData empties it.
     */
    public static boolean checkLogin(Context context) {
        return !TextUtils.isEmpty(SharedPref.getInstance(context).getString("token", ""));
    }

    /**
     * Logs out: empties every stored user value and clears isLogin.
     */
    public static void clearData(Context context) {
        SharedPref sp = SharedPref.getInstance(context);
        for (String key : USER_KEYS) {
            sp.putString(key, "");
        }
        sp.putBoolean("isLogin", false);
    }

    /**
     * Compares dotted version names part by part as numbers, a missing part counting as 0. Returns
     * -1 when local is older than remote, 1 when newer, 0 when equal.
     */
    public static int compareVersion(String local, String remote) {
        String[] l = local.split("\\.");
        String[] r = remote.split("\\.");
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            int a = i < l.length ? Integer.parseInt(l[i]) : 0;
            int b = i < r.length ? Integer.parseInt(r[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The versionName of the installed app, or "" if it cannot be read.
     */
    public static String getLocalVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The headers that web pages of the server need, the same as the API calls send.
     */
    public static Map<String, String> getMap(String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("version", Config.VERSION);
        return map;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the keyboard covers more than a quarter of the window holding the view.
     */
    public static boolean isSHowKeyboard(Context context, View view) {
        View root = view.getRootView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        return root.getHeight() - rect.bottom > root.getHeight() / 4;
    }

    /**
     * An 18-character ID-card number: 17 digits and the GB 11643 check character (digit or X).
     */
    public static boolean isLegalId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    /**
     * Passwords are 6 to 16 characters long.
     */
    public static boolean isPwdRight(String pwd) {
        return pwd.length() >= 6 && pwd.length() <= 16;
    }

    /**
     * An 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean isTelPhoneNumber(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
