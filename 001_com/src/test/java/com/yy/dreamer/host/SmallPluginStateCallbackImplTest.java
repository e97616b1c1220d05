/*
 * Feeds plugin events to SmallPluginStateCallbackImpl through the default EventBus and checks how
 * it moves SmallSetUpManager and UrgentRun. Posted events reach the callback only after the main
 * looper is idled, while a direct onPluginsActiveInvoked call acts at once. After activation, a
 * later failure event must change nothing. UrgentRun's listener and state are static and are reset
 * after every test.
 */
package com.yy.dreamer.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.dreamer.splash.UrgentRun;
import com.yy.mobile.EventBus;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The plugin state callback turns plugin failures and activation into the setup state. */
@RunWith(RobolectricTestRunner.class)
public class SmallPluginStateCallbackImplTest {

    @After
    public void clear() {
        UrgentRun.setListener(null);
        UrgentRun.state = UrgentRun.STATE_IDLE;
    }

    @Test
    public void setupFailureEndsTheUrgentRunAsFailed() {
        UrgentRun.start();
        // Built after UrgentRun.start and before the post, so its subscriptions exist when
        // SetupFailed arrives.
        SmallPluginStateCallbackImpl callback = new SmallPluginStateCallbackImpl();
        EventBus.getDefault().post(new PluginEvents.SetupFailed());
        // Delivery goes through the main looper; without idling, the asserts below would still see
        // the old state.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SmallSetUpManager.isSetup());
        assertEquals(UrgentRun.STATE_SETUP_FAILED, UrgentRun.state);
        // Activation ends the callback's event subscriptions, so it hears no later test's events.
        callback.onPluginsActiveInvoked(2L);
    }

    @Test
    public void activationIsAnnouncedAndLaterFailuresAreIgnored() {
        UrgentRun.start();
        AtomicInteger activated = new AtomicInteger();
        // Subscribed before the callback fires, so the PluginsActivated post is counted.
        Disposable d = EventBus.getDefault().ofType(PluginsActivated.class).subscribe(e -> activated.incrementAndGet());
        SmallPluginStateCallbackImpl callback = new SmallPluginStateCallbackImpl();

        // Called directly, so activation takes effect without idling the looper.
        callback.onPluginsActiveInvoked(1L);
        assertTrue(SmallSetUpManager.isActive());
        assertTrue(UrgentRun.isDone());
        assertEquals(1, activated.get());

        // A failure after activation must leave both the active flag and UrgentRun's done state
        // unchanged.
        EventBus.getDefault().post(new PluginEvents.ActiveFailed());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SmallSetUpManager.isActive());
        assertEquals(UrgentRun.STATE_DONE, UrgentRun.state);
        // Disposing keeps this subscription from counting events posted in later tests.
        d.dispose();
    }
}
