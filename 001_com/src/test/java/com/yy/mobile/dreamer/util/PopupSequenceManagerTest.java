/*
 * Checks that PopupSequenceManager runs queued popup tasks one at a time on the main thread. The
 * head task runs once the main looper is idled, and the next one stays pending until runFinish is
 * called for the head. clear empties the queue and marks the remaining task done.
 */
package com.yy.mobile.dreamer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupSequenceManagerTest {

    /**
     * The run body is empty so that only the state changes made by the manager are observed; every
     * task here gets the same -1, false and null constructor arguments.
     */
    private static PopupTask task(String name) {
        return new PopupTask(name, -1, false, null) {
            @Override
            public void run() {
            }
        };
    }

    @Test
    public void onlyHeadTaskRunsAndNextRunsAfterFinish() {
        PopupSequenceManager manager = new PopupSequenceManager(null, false);
        PopupTask first = task("first");
        PopupTask second = task("second");

        manager.addTask(first, false, -1, false);
        manager.addTask(second, false, -1, false);
        // Idling the main looper lets the posted scheduling work run before the states are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PopupState.RUNNING, first.getState());
        assertEquals(PopupState.PENDING, second.getState());

        manager.runFinish(first, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PopupState.DONE, first.getState());
        assertEquals(PopupState.RUNNING, second.getState());
        // After the first task finishes, one task is still counted: the running second one.
        assertEquals(1, manager.getTaskCount());

        manager.clear();
        assertTrue(manager.isQueueEmpty());
        assertEquals(PopupState.DONE, second.getState());
    }

    @Test
    public void headTaskRunsOnTheMainThread() {
        PopupSequenceManager manager = new PopupSequenceManager(null, false);
        final Thread[] ranOn = new Thread[1];
        PopupTask popup = new PopupTask("popup", -1, false, null) {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
            }
        };

        manager.addTask(popup, false, -1, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
        manager.clear();
    }
}
