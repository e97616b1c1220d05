/*
 * Runs against the application object that Robolectric builds from the manifest and checks what
 * its start leaves behind. That covers the activity tracker in the main process, the main-process
 * check based on the running process list, the log directory and push init, and the perf SDK's
 * registry entry. It also covers the path from an EventCenter ChatNotification to a system
 * notification. Several checks read state set while the application started, so they rely on that
 * start having run before each test.
 */
package com.yy.dreamer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.dreamer.notify.NotifyState;
import com.yy.mobile.dreamer.baseapi.common.AppInjects;
import com.yy.mobile.dreamer.baseapi.common.MobileAppConfig;
import com.yy.mobile.EventCenter;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.ui.notify.ChatNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** The app process start and the main-process initializer, as the manifest's application runs them. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * The cast holds because the manifest names BaseApplication, which Robolectric creates before
     * each test.
     */
    private BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void mainProcessTracksStartedActivities() {
        BaseApplication app = app();
        assertTrue(app.isMainProcess());
        // The tracker exists in the main process.
        assertNotNull(app.activityTracker);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        // After create and start, the plain Activity is the tracker's top activity.
        assertEquals(controller.get(), app.activityTracker.getTopActivity());
        assertTrue(app.activityTracker.hasStartedActivities());

        // Stopping the only started activity leaves none started.
        controller.stop();
        assertFalse(app.activityTracker.hasStartedActivities());
    }

    @Test
    public void withoutAProcessEntryItIsNotTheMainProcess() {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list has no entry for this process, so the check answers false.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        assertFalse(app().isMainProcess());
    }

    @Test
    public void mainProcessInitializerSetsTheLogDirAndPushIsInitialized() throws Exception {
        // The initializer's directory setup runs on the io scheduler.
        for (int i = 0; i < 50 && AppContextHolder.getInstance().getLogDir() == null; i++) {
            // Up to 50 sleeps of 20 ms, about one second in all; the loop ends as soon as the log
            // dir is set.
            Thread.sleep(20);
        }
        // The log directory path ends in Dreamer/logs.
        assertTrue(AppContextHolder.getInstance().getLogDir().getPath().endsWith("Dreamer/logs"));
        // A lastInitTime above zero shows that push init ran during start.
        assertTrue(NotifyState.getInstance().lastInitTime > 0);
    }

    @Test
    public void thePerfSdkHasItsAppInfoFromTheLoadedRegistry() throws Exception {
        // Only the perf SDK's setup asks for MobileInfo (AppIdUtil): the registry made it then, not this test.
        Field made = DartsApi.class.getDeclaredField("INSTANCES");
        made.setAccessible(true);
        // The registry's entry for AppInjects.MobileInfo is a MobileAppConfig, put there during
        // app start.
        assertTrue(((Map<?, ?>) made.get(null)).get(AppInjects.MobileInfo.class) instanceof MobileAppConfig);
    }

    @Test
    public void chatNotificationEventIsPostedAsSystemNotification() {
        // The notification is read right after post without idling any looper, so the app's
        // handler posts it while the event is delivered.
        EventCenter.getDefault().post(new ChatNotification(42L, "t", "c"));

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
        // The first posted notification carries the event's title t.
        assertEquals("t", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }
}
