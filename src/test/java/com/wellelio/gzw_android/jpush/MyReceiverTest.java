/*
 * Feeds JPush broadcast intents straight to MyReceiver. A notification-opened intent carries a
 * JSON extra with a title and an id. The first test checks which activity each title starts, under
 * which extra key, and that it starts in a new task. The second test checks that a custom message
 * is queued through LocalBroadcastManager to MainActivity's receiver while the activity is
 * resumed, and that nothing is queued after it pauses. It reads the manager's private queue by
 * reflection to see this.
 */
package com.wellelio.gzw_android.jpush;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.MainActivity;
import com.wellelio.gzw_android.activity.home.OrganizeDetailActivity;
import com.wellelio.gzw_android.activity.home.SixDetailActivity;
import com.wellelio.gzw_android.activity.home.StyleshowDetailActivity;
import com.wellelio.gzw_android.activity.home.WebActivity;
import com.wellelio.gzw_android.activity.home.WebBroadcastActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push: an opened notification opens the screen its title names; a custom message reaches MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void eachTitleOpensItsScreenWithTheId() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row gives a notification title, the activity expected and the extra key that
        // carries the id.
        Object[][] cases = {{"热点新闻", WebActivity.class, "id"}, {"工作风采", StyleshowDetailActivity.class, "styleshowsId"},
                {"动态播报", WebBroadcastActivity.class, "id"}, {"六争攻坚", SixDetailActivity.class, "id"},
                {"活动精选", OrganizeDetailActivity.class, "id"}};
        Intent next = null;
        for (Object[] c : cases) {
            new MyReceiver().onReceive(app, opened((String) c[0], "11"));
            // getNextStartedActivity removes the intent it returns, so each case sees only the
            // start it caused.
            next = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            assertEquals("11", next.getStringExtra((String) c[2]));
            // The receiver is given the application context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        new MyReceiver().onReceive(app, opened("其他", "11"));
        // A title outside the table starts nothing.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // the activity screen shows the pushed activity
        OrganizeDetailActivity detail = Robolectric.buildActivity(OrganizeDetailActivity.class, next).setup().get();
        TestSupport.await("the activity", () -> TestSupport.texts(detail).contains("“红色港城”主题党日活动"));
    }

    @Test
    public void aCustomMessageReachesMainActivitysReceiverWhileItIsInFront() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String extras = "{\"type\":\"1\",\"id\":\"11\"}";
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "消息").putExtra("cn.jpush.android.EXTRA", extras);
        // The live pending list is taken before onReceive, so later reads see whatever onReceive
        // queues.
        List<?> pending = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(main), "mPendingBroadcasts");
        new MyReceiver().onReceive(main, message);
        assertEquals(1, pending.size());
        Intent sent = ReflectionHelpers.getField(pending.get(0), "intent");
        assertEquals(extras, sent.getStringExtra(MainActivity.KEY_EXTRAS));
        Object receiver = ReflectionHelpers.getField(main, "mMessageReceiver");
        List<?> receivers = ReflectionHelpers.getField(pending.get(0), "receivers");
        // The queued broadcast must target the activity's own receiver field.
        assertTrue(receivers.stream().anyMatch(r -> ReflectionHelpers.getField(r, "receiver") == receiver));
        // Idling the looper delivers the broadcast, which empties the list.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pending.isEmpty());

        controller.pause();
        new MyReceiver().onReceive(main, message);
        // Once MainActivity is paused, the same message queues nothing.
        assertTrue(pending.isEmpty());
    }

    private static Intent opened(String title, String id) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                "{\"body\":\"内容\",\"id\":\"" + id + "\",\"title\":\"" + title + "\"}");
    }
}
