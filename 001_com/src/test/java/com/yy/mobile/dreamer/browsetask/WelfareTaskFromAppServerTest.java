/*
 * Runs the welfare countdown calls of WelfareTaskRepository against the in-process
 * appserver.AppServer, which is started before each test. Starting task 8 of type 3 reports 60
 * seconds left. Reporting 12 seconds leaves 48, and reporting 100 stops at 0 instead of going
 * negative. An unknown task id gets result 1 and no data.
 */
package com.yy.mobile.dreamer.browsetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** Welfare countdown task: start, then report seconds, through TaskApi URLs of the test environment. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTaskFromAppServerTest {

    @Before
    public void setUp() {
        appserver.AppServer.start();
        // The trampoline scheduler runs work meant for the Android main thread at once on the
        // calling thread, so blockingFirst does not wait on the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting the hook gives later tests the normal main-thread scheduler.
        RxAndroidPlugins.reset();
        appserver.AppServer.stop();
    }

    @Test
    public void reportedSecondsCountTowardsTheGoal() {
        WelfareTaskProgressReps started = WelfareTaskRepository.startCountDownTask2(8, 3).blockingFirst();
        assertEquals(0, started.getResult());
        assertEquals(60L, started.getData().remainSecond());
        WelfareTaskProgressReps reported = WelfareTaskRepository.reportCountDownProgress2(8, 3, 12).blockingFirst();
        assertEquals(48L, reported.getData().remainSecond());
        assertEquals(0L, WelfareTaskRepository.reportCountDownProgress2(8, 3, 100).blockingFirst().getData().remainSecond());
    }

    @Test
    public void unknownTaskIsRefused() {
        WelfareTaskProgressReps reps = WelfareTaskRepository.startCountDownTask2(99, 1).blockingFirst();
        assertEquals(1, reps.getResult());
        assertNull(reps.getData());
    }
}
