/*
 * Checks the launch path when no token is stored. MainActivity, built right after Backend.start,
 * starts LoginActivity and finishes itself, and the sign-in screen it opens shows its submit
 * button.
 */
package com.zensatia.purchaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zensatia.purchaser.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher with no stored token opens the sign-in screen and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherWithoutTokenOpensSignIn() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the recorded intent, so LoginActivity is launched from
        // that same intent rather than built fresh.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        LoginActivity login = Backend.launch(LoginActivity.class, next);
        assertTrue(login.findViewById(R.id.iv_login_submit).isShown());
    }
}
