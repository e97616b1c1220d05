/*
 * Checks that ProcessRestartActivity, on create, starts the intent it is handed in the
 * restart_intents extra and asks for no start animation.
 */
package com.yy.dreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessRestartActivityTest {

    @Test
    public void startsTheCarriedLaunchIntentWithoutAnimation() {
        // The carried intent names the splash activity by class name only; Robolectric records the
        // start without launching anything.
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.yy.dreamer.splash.SplashActivity"));
        // restart_intents holds the intent to launch; task_info is given a plain string.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProcessRestartActivity.class)
                .putExtra("restart_intents", launch)
                .putExtra("task_info", "test");

        // Only create: the delayed clean-up (which ends the process) is never run here.
        ProcessRestartActivity activity = Robolectric.buildActivity(ProcessRestartActivity.class, start).create().get();

        // The next started intent is the carried one, read back from Robolectric's record.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.dreamer.splash.SplashActivity", started.getComponent().getClassName());
        // FLAG_ACTIVITY_NO_ANIMATION is set on the started intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }
}
