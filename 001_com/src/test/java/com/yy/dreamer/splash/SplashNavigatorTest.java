/*
 * Checks that SplashNavigator.toMain starts the main activity with the link under
 * splash_data_string and with the key_from value from an earlier handleIntent call. handleIntent
 * runs first in each test. A launch without key_from gives 0, and a null link leaves the extra
 * out.
 */
package com.yy.dreamer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashNavigatorTest {

    @Test
    public void toMainCarriesTheLinkAndWhereTheLaunchCameFrom() {
        Intent launch = new Intent().putExtra("key_from", 1);
        // Called before toMain, since key_from is taken from the launch intent here.
        SplashNavigator.handleIntent(launch);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SplashNavigator.toMain(activity, "zhuiya://im/chat/42");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.dreamer.home.MainActivity", started.getComponent().getClassName());
        assertEquals("zhuiya://im/chat/42", started.getStringExtra("splash_data_string"));
        assertEquals(1, started.getIntExtra("key_from", 0));
    }

    @Test
    public void toMainWithoutLinkPutsNoLinkExtra() {
        SplashNavigator.handleIntent(new Intent());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null link means no splash_data_string extra at all, rather than an extra holding null.
        SplashNavigator.toMain(activity, null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertFalse(started.hasExtra("splash_data_string"));
        // The default of -1 shows that key_from is present and set to 0, not just missing.
        assertEquals(0, started.getIntExtra("key_from", -1));
    }
}
