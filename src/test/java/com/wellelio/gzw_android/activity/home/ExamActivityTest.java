/*
 * Robolectric tests for ExamActivity, opened from the exam tile on MainActivity's home tab with
 * USER1 logged in. They answer by tapping option rows inside the question list, run the countdown
 * by advancing the main looper's clock with idleFor, press dialog buttons on the latest
 * AlertDialog, and check the scores the stub server recorded. serve writes an edited copy of the
 * seed data and points the system property gzw.server.data at it; tearDown clears the property and
 * resets the server so later tests get the default paper again. One test swaps RxAndroid's main
 * scheduler for a TestScheduler that is never advanced, and another holds the activity's
 * controller to check teardown.
 */
package com.wellelio.gzw_android.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static com.wellelio.gzw_android.TestSupport.SERVER;
import static com.wellelio.gzw_android.TestSupport.USER1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The exam from the home tile: the seed paper (30 minutes; right answers A, B, A+B, A, B; 3 attempts) is answered
 * by its rules, refused while incomplete, scored, sent and shown; time-out, back and the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    /**
     * Pattern of the exam clock's text, used both to parse the time left and to format the time
     * used.
     */
    private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");

    @Before
    public void setUp() throws Exception {
        SERVER.reset();
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared before the reset, so the server reloads the default seed data.
        System.clearProperty("gzw.server.data");
        SERVER.reset();
    }

    @Test
    public void homeTileOpensTheTimedPaperAndAFullPaperIsScoredSentAndShown() {
        Activity exam = openExam();
        assertEquals("00:30:00", time(exam));
        // Question 1 gets B where A is right; questions 2 to 5 are answered right, so 4 of 5 at 20
        // points each gives 80.
        answer(exam, 0, 1);
        answer(exam, 1, 1);
        answer(exam, 2, 0, 1);
        answer(exam, 3, 0);
        answer(exam, 4, 1);
        // Advances the main looper's clock by 65 seconds, which is what the countdown ticks on.
        idle(Duration.ofSeconds(65));
        int left = seconds(time(exam));
        // 30 minutes less 65 seconds is 1735 seconds left at most.
        assertTrue(left <= 30 * 60 - 65);
        submit(exam);
        TestSupport.await("the paper to be sent", exam::isFinishing);

        List<String> result = TestSupport.texts(TestSupport.next(exam));
        assertTrue(result.toString(), result.containsAll(Arrays.asList(
                "80分", "答对4题，共5题", "用时：" + LocalTime.ofSecondOfDay(30 * 60 - left).format(HMS), "已考1次，限考3次",
                "1.“三会一课”中的“一课”指的是？单选")));
        // The result lists question 1, the one answered wrong, but not question 2, which was
        // right.
        assertFalse(result.stream().anyMatch(t -> t.startsWith("2.")));
        // The server holds exactly one score, 80, for USER1.
        assertEquals(Collections.singletonList(80), SERVER.examScores(USER1));
    }

    @Test
    public void singleAndTrueFalseKeepOneChoiceMultipleKeepsAllAndASecondTapUndoes() {
        Activity exam = openExam();
        // Tapping A then C on a single-choice question leaves only C chosen.
        answer(exam, 0, 0, 2);
        assertChoices(exam, 0, "单选", false, false, true);
        // On the multiple-choice question both taps stay chosen.
        answer(exam, 2, 0, 1);
        assertChoices(exam, 2, "多选", true, true, false);
        // On true/false, two taps leave only the second.
        answer(exam, 3, 0, 1);
        assertChoices(exam, 3, "判断", false, true);
        // Tapping the chosen option again clears it, leaving none chosen.
        answer(exam, 3, 1);
        assertChoices(exam, 3, "判断", false, false);
    }

    @Test
    public void answerSheetInTheDrawerJumpsToTheQuestion() {
        Activity exam = openExam();
        idle(Duration.ofSeconds(1));
        find(exam.findViewById(R.id.activitytoolbar_toolbar), "答题卡").performClick();
        // The drawer's slide advances only while the window is drawn, so it is drawn for a while
        // before checking it is open.
        drawFrames(exam);
        DrawerLayout drawer = exam.findViewById(R.id.exam_drawerlayout);
        View sheet = exam.findViewById(R.id.exam_nav_rectckerview);
        assertTrue(drawer.isDrawerOpen(sheet));
        // Question 5 is not yet on screen before the jump.
        assertFalse(TestSupport.texts(exam).contains("5.劳动合同应当以口头形式订立。判断"));

        ((View) find(sheet, "5").getParent()).performClick();
        // Gives the list time to scroll to the question.
        idle(Duration.ofSeconds(2));
        assertTrue(TestSupport.texts(exam).contains("5.劳动合同应当以口头形式订立。判断"));
    }

    @Test
    public void paperWithAnUnansweredQuestionIsRefusedAndTheClockRunsOn() {
        Activity exam = openExam();
        // Question 5 is left unanswered.
        answer(exam, 0, 0);
        answer(exam, 1, 1);
        answer(exam, 2, 0, 1);
        answer(exam, 3, 0);
        submit(exam);
        // After confirming, the app shows this message instead of sending and stays open.
        assertTrue(TestSupport.shows(exam, "您还有未完成的题目，请继续答题"));
        assertFalse(exam.isFinishing());
        int left = seconds(time(exam));
        idle(Duration.ofSeconds(10));
        // The clock keeps running: 10 seconds of idling take exactly 10 seconds off.
        assertEquals(left - 10, seconds(time(exam)));
        assertEquals(Collections.emptyList(), SERVER.examScores(USER1));
    }

    @Test
    public void whenTheTimeRunsOutThePaperIsSentAsItStands() {
        Activity exam = openExam();
        // Only question 2 is answered, rightly: 1 of 5 gives 20 points.
        answer(exam, 1, 1);
        // One second past the 30 minutes makes the app send the paper itself; the time used shows
        // the full 00:30:00.
        idle(Duration.ofMinutes(30).plusSeconds(1));
        TestSupport.await("the paper to be sent", exam::isFinishing);

        List<String> result = TestSupport.texts(TestSupport.next(exam));
        assertTrue(result.toString(), result.containsAll(Arrays.asList("20分", "答对1题，共5题", "用时：00:30:00")));
        assertEquals(Collections.singletonList(20), SERVER.examScores(USER1));
    }

    @Test
    public void backAsksFirstAndHoldsTheClockWhileAsking() {
        Activity exam = openExam();
        back(exam);
        assertTrue(TestSupport.dialogTexts().contains("考试未提交，确认退出吗？"));
        int left = seconds(time(exam));
        idle(Duration.ofSeconds(5));
        // The clock is held while the back dialog shows: 5 seconds pass and the time left stays
        // the same.
        assertEquals(left, seconds(time(exam)));
        button(DialogInterface.BUTTON_NEGATIVE);
        idle(Duration.ofSeconds(5));
        // Cancelling restarts the clock, so the next 5 seconds take 5 off.
        assertEquals(left - 5, seconds(time(exam)));
        assertFalse(exam.isFinishing());

        back(exam);
        button(DialogInterface.BUTTON_POSITIVE);
        // Confirming leaves the exam at once and nothing is sent.
        assertTrue(exam.isFinishing());
        assertEquals(Collections.emptyList(), SERVER.examScores(USER1));
    }

    @Test
    public void noPaperShowsTheServersMessage() throws Exception {
        // Seed data without an exam makes the server answer with its no-exam message, and the
        // bottom bar stays hidden.
        serve(data -> data.remove("exam"));
        Activity exam = open();
        TestSupport.await("the message", () -> TestSupport.shows(exam, "暂无考试"));
        assertEquals(View.GONE, exam.findViewById(R.id.exam_bootomlayout).getVisibility());
    }

    @Test
    public void userPastTheAttemptLimitGetsTheServersMessage() throws Exception {
        // An attempt limit of 0 makes USER1's attempts already used up.
        serve(data -> data.getAsJsonObject("exam").addProperty("timesLimit", "0"));
        Activity exam = open();
        TestSupport.await("the message", () -> TestSupport.shows(exam, "考试次数已用完"));
        assertEquals(View.GONE, exam.findViewById(R.id.exam_bootomlayout).getVisibility());
    }

    @Test
    public void submitTappedWhileThePaperLoadsDoesNothing() {
        TestSupport.login(USER1);
        // A TestScheduler that is never advanced holds back any work RxAndroid posts to the main
        // thread, so the paper stays loading.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> new TestScheduler());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.home_menu_layout2).performClick();
            Activity exam = TestSupport.next(main);
            assertTrue(exam.findViewById(R.id.exam_button).isShown());
            exam.findViewById(R.id.exam_button).performClick();
            // The tap does nothing: no confirmation dialog appears.
            assertTrue(TestSupport.dialogTexts().isEmpty());
            assertFalse(exam.isFinishing());
        } finally {
            // Reset in finally so later tests get the real main-thread scheduler again.
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void aClosedExamNoLongerListensToThePhone() {
        TestSupport.login(USER1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu_layout2).performClick();
        // Building ExamActivity from the started intent keeps its controller, so the test can
        // drive pause, stop and destroy.
        ActivityController<ExamActivity> exam = Robolectric.buildActivity(ExamActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        TestSupport.await("the paper", () -> TestSupport.texts(exam.get()).stream().anyMatch(t -> t.endsWith("单选")));
        ShadowTelephonyManager phone = Shadows.shadowOf((TelephonyManager) exam.get().getSystemService(Context.TELEPHONY_SERVICE));
        // While the exam is open, a listener is registered for call state.
        assertTrue(listening(phone).iterator().hasNext());
        exam.pause().stop().destroy();
        // After destroy no call-state listener remains.
        assertFalse(listening(phone).iterator().hasNext());
    }

    private static Iterable<?> listening(ShadowTelephonyManager phone) {
        // Calls the shadow's getListenersForFlags by reflection to list the listeners for
        // LISTEN_CALL_STATE.
        return ReflectionHelpers.callInstanceMethod(phone, "getListenersForFlags",
                ReflectionHelpers.ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
    }

    /** Logs in, taps the exam tile on the home tab and waits for the paper. */
    private static Activity openExam() {
        Activity exam = open();
        // The paper has loaded once some title ends with the single-choice label.
        TestSupport.await("the paper", () -> TestSupport.texts(exam).stream().anyMatch(t -> t.endsWith("单选")));
        return exam;
    }

    private static Activity open() {
        TestSupport.login(USER1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu_layout2).performClick();
        return TestSupport.next(main);
    }

    /** Serves the seed data as changed by edit until the test ends. */
    private static void serve(Consumer<JsonObject> edit) throws Exception {
        // The seed file is read relative to the working directory the tests run in.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("exam", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The server reads this property on reset, which is why reset follows.
        System.setProperty("gzw.server.data", file.toString());
        SERVER.reset();
    }

    private static void idle(Duration time) {
        // Runs the main looper's tasks that fall due while its clock advances by the given time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The question's row, scrolled into view as a user scrolls. */
    private static View question(Activity exam, int q) {
        RecyclerView list = ((XRecyclerContentLayout) exam.findViewById(R.id.exam_recycler)).getRecyclerView();
        // A RecyclerView binds only rows near the screen, so the row is scrolled to first;
        // otherwise no view holder exists for it.
        list.scrollToPosition(q);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(q).itemView;
    }

    private static View option(Activity exam, int q, int option) {
        // getChildAt counts laid-out children, so an index names an option only while all of the
        // question's options are laid out.
        return ((RecyclerView) question(exam, q).findViewById(R.id.item_exam_recyclerview)).getChildAt(option);
    }

    /** Taps the question's options in turn. */
    private static void answer(Activity exam, int q, int... options) {
        for (int option : options) {
            option(exam, q, option).performClick();
        }
    }

    /** The question's type label and which of its options show as chosen (a white letter). */
    private static void assertChoices(Activity exam, int q, String type, boolean... chosen) {
        // The title ends with the question's type label.
        assertTrue(((TextView) question(exam, q).findViewById(R.id.item_exam_title)).getText().toString().endsWith(type));
        for (int i = 0; i < chosen.length; i++) {
            TextView letter = option(exam, q, i).findViewById(R.id.item_exam_answer_id);
            assertEquals("option " + i, chosen[i], letter.getCurrentTextColor() == Color.WHITE);
        }
    }

    private static void submit(Activity exam) {
        exam.findViewById(R.id.exam_button).performClick();
        // Submitting always asks for confirmation first.
        assertTrue(TestSupport.dialogTexts().contains("确定交卷吗？"));
        button(DialogInterface.BUTTON_POSITIVE);
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idles the looper so work posted by the click handler runs before the test checks
        // anything.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity exam) {
        // Sends a whole press, down then up, so the back key is handled on whichever event the
        // activity uses.
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String time(Activity exam) {
        return ((TextView) exam.findViewById(R.id.exam_time)).getText().toString();
    }

    private static int seconds(String time) {
        // Seconds since midnight: "00:29:55" gives 1795.
        return LocalTime.parse(time, HMS).toSecondOfDay();
    }

    /** Draws the window frame by frame for a while, as the display does; the drawer slides only while drawn. */
    private static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the window must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms each cover 640 ms.
        for (int i = 0; i < 40; i++) {
            idle(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** The visible TextView under root that shows the text. */
    private static View find(View root, String text) {
        // Searches depth first in child order and returns the first TextView whose text matches,
        // or null if none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
