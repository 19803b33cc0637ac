package com.wellelio.gzw_android.activity;

import android.content.Intent;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.fragment.ConvertibilityFragment;
import com.wellelio.gzw_android.fragment.IndexFragment;
import com.wellelio.gzw_android.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import android.support.v4.app.Fragment;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Start and tabs: home at start; the exchange and my tabs need a login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
    }

    @Test
    public void myTabOpensLoginWhileLoggedOutAndTheUserOnceLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        TestSupport.login(TestSupport.USER1);
        main.findViewById(R.id.main_my).performClick();
        TestSupport.await("the my tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MyFragment && f.isVisible()));
        TestSupport.await("the user's name", () -> TestSupport.texts(main).stream().anyMatch(t -> t.contains("张")));
        assertTrue(main.findViewById(R.id.main_my_img).isSelected());
    }

    @Test
    public void homeShowsAtStartAndTheExchangeTabNeedsALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main, IndexFragment.class));
        assertTrue(main.findViewById(R.id.main_home_img).isSelected());
        main.findViewById(R.id.main_convertibility).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shown(main, IndexFragment.class));

        TestSupport.login(TestSupport.USER1);
        main.findViewById(R.id.main_convertibility).performClick();
        TestSupport.await("the exchange tab", () -> shown(main, ConvertibilityFragment.class));
        assertFalse(shown(main, IndexFragment.class));
        assertTrue(main.findViewById(R.id.main_rank_img).isSelected());
        assertFalse(main.findViewById(R.id.main_home_img).isSelected());
    }

    @Test
    public void backOnceShowsTheHintAndTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // System.exit would end the test JVM: a security manager turns it into an exception here.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            TestSupport.await("the hint", () -> TestSupport.shows(main, "再按一次返回键退出"));
            Thread.sleep(2100); // the app times the presses by the wall clock
            main.onBackPressed();
            assertFalse(main.isFinishing());
            try {
                main.onBackPressed();
                fail("the app did not exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isVisible());
    }
}
