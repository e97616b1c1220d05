/*
 * Checks the YYThread callback contract. onStart runs on the thread named in the constructor
 * before queued messages are handled, messages reach handleMessage, and a Runnable that throws is
 * logged once under the "CrashReporter" tag. A second test starts a thread with priority 19, waits
 * for onStart and then stops it.
 */
package com.yy.transvod.player.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YYThreadTest {

    @Test
    public void runsLifecycleAndMessagesOnItsThreadAndHandsFailuresToTheCrashGuard() throws Exception {
        // Callbacks run on the worker thread while the test thread reads the list, hence the
        // copy-on-write list.
        List<String> events = new CopyOnWriteArrayList<>();
        CountDownLatch message = new CountDownLatch(1);
        YYThread thread = new YYThread("yy-t");
        thread.setCallback(new IYYThread.Callback() {
            @Override
            public void onStart() {
                events.add("start " + Thread.currentThread().getName());
            }

            @Override
            public void onStop() {
                events.add("stop");
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void handleMessage(Message msg) {
                events.add("msg " + msg.what);
                message.countDown();
            }
        });
        thread.start();
        // A message sent right after start() is still handled after onStart, so the list holds
        // "start yy-t" and then "msg 7".
        thread.sendEmptyMessage(7);
        assertTrue(message.await(5, TimeUnit.SECONDS));
        assertEquals("start yy-t", events.get(0));
        assertEquals("msg 7", events.get(1));

        // Clearing the log first means the count below sees only this failure.
        ShadowLog.clear();
        thread.sendMessage(() -> {
            throw new RuntimeException("Not called in 5000ms");
        });
        // Polls up to 300 times at 10 ms, about three seconds, until a CrashReporter entry
        // appears.
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("CrashReporter").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, ShadowLog.getLogsForTag("CrashReporter").size());
    }

    @Test
    public void startsAtTheLowestNicePriority() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        // 19 is the lowest priority on the Linux nice scale; the test only checks that such a
        // thread still starts and can be released.
        YYThread thread = new YYThread("yy-low", 19);
        thread.setCallback(new IYYThread.Callback() {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void handleMessage(Message msg) {
            }
        });
        thread.start();
        assertTrue(started.await(5, TimeUnit.SECONDS));
        thread.stopAndrelease();
    }
}
