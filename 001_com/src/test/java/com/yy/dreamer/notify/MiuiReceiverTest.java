/*
 * Exercises MiuiReceiver by calling onReceive directly and reading the broadcasts it sends from
 * the Robolectric application. Each badge broadcast carries the count as text and names the
 * launcher activity as a package/class component string. For the receiver to resolve that
 * activity, @Before registers SplashActivity with a MAIN/LAUNCHER filter. The count is remembered,
 * so a query re-sends it. Actions the receiver does not handle send nothing.
 */
package com.yy.dreamer.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiuiReceiverTest {

    private Application app;

    @Before
    public void launcherActivity() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The component string the test expects is the package name, a slash, then this class
        // name.
        ComponentName launcher = new ComponentName(app.getPackageName(), "com.yy.dreamer.splash.SplashActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Scans every broadcast sent so far and returns the last one with ACTION_MIUI_UPDATE, or null
     * if there is none. Earlier updates stay in the list, so only the latest one reflects the
     * current count.
     */
    private Intent lastUpdate() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : sent) {
            if (MiuiReceiver.ACTION_MIUI_UPDATE.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void countUpdateAndLauncherQueryAreAnsweredWithTheBadgeText() {
        MiuiReceiver receiver = new MiuiReceiver();
        receiver.onReceive(app, new Intent(MiuiReceiver.ACTION_UPDATE_COUNT).putExtra(MiuiReceiver.EXTRA_COUNT, 5));
        Intent update = lastUpdate();
        assertEquals("5", update.getStringExtra(MiuiReceiver.EXTRA_MESSAGE_TEXT));
        assertEquals(app.getPackageName() + "/com.yy.dreamer.splash.SplashActivity",
                update.getStringExtra(MiuiReceiver.EXTRA_COMPONENT));

        // A query carries no count; the answer repeats the 5 stored by the update above.
        receiver.onReceive(app, new Intent(MiuiReceiver.ACTION_QUERY));
        assertEquals("5", lastUpdate().getStringExtra(MiuiReceiver.EXTRA_MESSAGE_TEXT));

        // A count of 0 (or less) clears the badge.
        receiver.onReceive(app, new Intent(MiuiReceiver.ACTION_UPDATE_COUNT).putExtra(MiuiReceiver.EXTRA_COUNT, -3));
        // The count -3 is stored as 0 and sent as an empty message text.
        assertEquals("", lastUpdate().getStringExtra(MiuiReceiver.EXTRA_MESSAGE_TEXT));
        assertEquals(0, MiuiReceiver.getUnreadCount());
    }

    @Test
    public void otherActionsSendNothing() {
        // Compares totals before and after instead of expecting an empty list, so broadcasts sent
        // earlier don't matter.
        int before = shadowOf(app).getBroadcastIntents().size();
        new MiuiReceiver().onReceive(app, new Intent("x.y.OTHER"));
        assertTrue(shadowOf(app).getBroadcastIntents().size() == before);
    }
}
