/*
 * Drives the singleton foreground-app poller with Robolectric's ActivityManager, whose
 * running-task list the test rewrites between polls. Every listener callback is recorded in order
 * as a short string. Binding the listener leads to a first poll that reports the package already
 * on top. Each further 1000 ms of main looper time lets the next poll run. The poll reports leave
 * and then a change when the top package differs, and reports nothing when it is the same.
 */
package com.tencent.mtt.miniqb.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The foreground app is polled every second and changes are told to the bound listener. */
@RunWith(RobolectricTestRunner.class)
public class AppPollingManagerTest {
    /**
     * Events are kept in arrival order, so the test can check that leave comes before the new
     * package's change.
     */
    private final List<String> events = new ArrayList<>();
    private AppPollingManager.PollingListener listener;

    @Before
    public void setUp() {
        // Both static initialisers run before any poller call, with the Robolectric application as
        // context.
        ResourceLoader.init(RuntimeEnvironment.getApplication(), null);
        AppContext.init(RuntimeEnvironment.getApplication());
        listener = new AppPollingManager.PollingListener() {
            @Override
            public void onAppChanged(String pkg) {
                events.add("changed:" + pkg);
            }

            @Override
            public void onEnterHome() {
                events.add("home");
            }

            @Override
            public void onLeaveHome() {
                events.add("leave");
            }
        };
    }

    @After
    public void tearDown() {
        // Unbinding removes this test's listener from the shared singleton, so it sees no events
        // from later tests.
        AppPollingManager.getInstance().unbindPolling(listener);
    }

    /**
     * Replaces the shadow task list with one task whose top and base activity are pkg/pkg.Main, so
     * pkg is the foreground package the poller finds.
     */
    private static void setTopPackage(String pkg) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        task.baseActivity = task.topActivity;
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    @Test
    public void changeOfForegroundAppIsReported() {
        setTopPackage("com.example.other");
        AppPollingManager.getInstance().bindPolling(listener);
        // Running the looper's due tasks lets the first poll report com.example.other.
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("changed:com.example.other"));

        events.clear();
        setTopPackage("com.example.third");
        // Advancing the looper clock by one second lets the next poll see com.example.third on
        // top.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // subList(0, 1) checks only the first recorded event, which must be leave. The change for
        // the new package may follow anywhere after it.
        assertEquals(Collections.singletonList("leave"), events.subList(0, 1));
        assertTrue(events.contains("changed:com.example.third"));

        // The same package on the next poll is no change.
        events.clear();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(events.isEmpty());
    }
}
