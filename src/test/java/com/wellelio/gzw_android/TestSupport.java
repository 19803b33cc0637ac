package com.wellelio.gzw_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.net.Api;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.FakeServer;

import static org.junit.Assert.fail;

/**
 * What the tests share: one server stand-in for the whole JVM, with the server setting (gzw.server) pointing the
 * app at it before net.Api is first read, and ways to wait for the app's replies and read what a screen shows.
 */
public final class TestSupport {

    public static final FakeServer SERVER;

    static {
        try {
            SERVER = FakeServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("gzw.server", "127.0.0.1:" + SERVER.port());
        // net.Api reads the setting now, before a test class of another sandbox can set its own server's.
        System.out.println("app server: " + Api.API_BASE_URL);
    }

    private TestSupport() {
    }

    /** The seed users' ID numbers (the login accounts) and their password. */
    public static final String USER1 = "330203198506120310";
    public static final String USER2 = "330204199003081226";
    public static final String PASSWORD = "abc12345";

    /** Logs in through LoginActivity as a user does, and waits until the screen has stored the login and closed. */
    public static void login(String account) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.log_account)).setText(account);
        ((EditText) login.findViewById(R.id.log_pwd)).setText(PASSWORD);
        login.findViewById(R.id.log_btn).performClick();
        await("the login", () -> !SharedPref.getInstance(login).getString("token", "").isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("the login screen to close", login::isFinishing);
    }

    /** Runs the main looper until the condition holds, while the app's requests run on their own threads. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Every text that a visible TextView under the view shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the row or button that shows the text, as a user's finger does. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the nearest view that listens for clicks, from the visible text under the root up. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Back on the child, and its result handed to the caller as Android does. */
    public static void back(Activity caller, Activity child) {
        child.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        child.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Shadows.shadowOf(caller).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /**
     * Restarts the server on the seed data with n more copies of the list's first item, ids from 901 and titles
     * "title1".."titleN"; the test clears gzw.server.data afterwards.
     */
    public static void seed(String list, String idKey, String title, int n) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray items = data.getAsJsonArray(list);
        for (int i = 1; i <= n; i++) {
            JsonObject item = items.get(0).getAsJsonObject().deepCopy();
            item.addProperty(idKey, String.valueOf(900 + i));
            item.addProperty("title", title + i);
            items.add(item);
        }
        Path file = Files.createTempFile(list, ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("gzw.server.data", file.toString());
        SERVER.reset();
    }

    /** The web engine reports the page loaded and the user stays the seconds given; returns the page's URL. */
    public static String read(Activity page, int seconds) {
        WebView web = webView(page.getWindow().getDecorView());
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return url;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a list's row once the list holds it. */
    public static void tap(RecyclerView list, int row) {
        await("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The first RecyclerView under the view, or null. */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the menu item with this title on the screen's toolbar (R.id.activitytoolbar_toolbar). */
    public static void menu(Activity activity, String title) {
        await("the menu", () -> true);
        Toolbar toolbar = activity.findViewById(R.id.activitytoolbar_toolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                toolbar.getMenu().performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The visible TextView under the view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** True once the activity's window shows the text (a Snackbar message, a field). */
    public static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    /** The texts of the dialog shown last, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** Starts the activity the way the app's own Intent would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last, created and shown. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
