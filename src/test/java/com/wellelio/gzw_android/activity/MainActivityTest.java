package com.wellelio.gzw_android.activity;

import android.content.Intent;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.TestSupport;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
