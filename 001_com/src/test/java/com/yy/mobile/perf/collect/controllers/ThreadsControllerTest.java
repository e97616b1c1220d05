/*
 * Checks that ThreadsController, started and stopped for a task, hands its thread counts to the
 * listener given at construction. It also checks that a one-off collection reaches onCollectOnce.
 * Listener calls may come from another thread, so the recorder keeps its values in atomic or
 * volatile fields and signals through latches, which the test waits on for up to five seconds.
 */
package com.yy.mobile.perf.collect.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadsControllerTest {

    /**
     * Each latch is counted down by a single callback; onOverflow is not exercised and records
     * nothing.
     */
    static class Recorder implements ICollectListener {
        final CountDownLatch result = new CountDownLatch(1);
        final CountDownLatch once = new CountDownLatch(1);
        final AtomicReference<HashMap<String, String>> resultValue = new AtomicReference<>();
        final AtomicReference<HashMap<String, String>> onceValue = new AtomicReference<>();
        volatile String taskId;

        @Override
        public void onResult(String taskId, HashMap<String, String> configs, HashMap<String, String> result) {
            this.taskId = taskId;
            resultValue.set(result);
            this.result.countDown();
        }

        @Override
        public void onCollectOnce(String taskId, HashMap<String, String> configs, HashMap<String, String> result) {
            onceValue.set(result);
            once.countDown();
        }

        @Override
        public void onOverflow(String taskId, HashMap<String, String> configs, HashMap<String, String> result) {
        }
    }

    @Test
    public void startThenStopReportsTheCountsToTheControllersListener() throws Exception {
        Recorder recorder = new Recorder();
        ThreadsController controller = new ThreadsController(recorder);

        // The configs map is empty here, while collectOnce below passes null configs.
        controller.startTask("t1", new HashMap<String, String>());
        controller.stopTask("t1");
        // await returns false on timeout, which fails the assertion instead of hanging the test.
        assertTrue(recorder.result.await(5, TimeUnit.SECONDS));
        assertEquals("t1", recorder.taskId);
        HashMap<String, String> result = recorder.resultValue.get();
        if (result != null) { // null when /proc cannot be read
            assertTrue(result.containsKey("num"));
            assertTrue(result.containsKey("numa"));
        }

        controller.collectOnce("t2", null);
        assertTrue(recorder.once.await(5, TimeUnit.SECONDS));
    }
}
