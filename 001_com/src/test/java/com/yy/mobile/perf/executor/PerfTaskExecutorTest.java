/*
 * Checks that PerfTaskExecutor runs a task on a worker pool and delivers its callback on the main
 * thread. It also checks that a cancelled delayed task never runs, and that queue executors run
 * tasks one at a time in posting order. Two queue tests build the class's own queue executor by
 * reflection: one covers a task that re-posts itself while running, the other a cancelled delayed
 * head that must not block the tasks behind it. The main looper is paused, so anything posted to
 * it runs only when a test idles it.
 */
package com.yy.mobile.perf.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PerfTaskExecutorTest {

    @Test
    public void taskRunsOnThePoolAndItsCallbackOnTheMainThread() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        final AtomicBoolean callbackRan = new AtomicBoolean();
        PerfTaskExecutor.getInstance().postWithCallback(ran::countDown, () -> callbackRan.set(true), 0);

        // The pool task is awaited first. The callback then needs the main looper idled, repeated
        // for up to five seconds in case it is posted after an earlier idle.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        long deadline = System.currentTimeMillis() + 5000;
        while (!callbackRan.get() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(callbackRan.get());
    }

    @Test
    public void canceledDelayedTaskNeverRuns() throws Exception {
        final AtomicBoolean ran = new AtomicBoolean();
        Runnable task = () -> ran.set(true);
        PerfTaskExecutor.getInstance().postDelayed2(task, 1000);
        PerfTaskExecutor.getInstance().cancel(task);
        // Advancing the main looper clock by two seconds passes the 1000 ms delay. The short sleep
        // gives a pool thread time to run the task had it been released.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(100);
        assertFalse(ran.get());
    }

    @Test
    public void queueExecutorRunsTasksOneAtATimeInOrder() throws Exception {
        IQueueTaskExecutor queue = PerfTaskExecutor.getInstance().createQueueExecutor();
        final List<String> order = Collections.synchronizedList(new ArrayList<String>());
        final AtomicInteger running = new AtomicInteger();
        final AtomicBoolean overlapped = new AtomicBoolean();
        final CountDownLatch done = new CountDownLatch(3);
        // Each task sleeps 30 ms while counted as running. If a second task started in that
        // window, the counter would exceed 1 and set overlapped.
        for (final String name : Arrays.asList("r1", "r2", "r3")) {
            queue.postDelayed2(() -> {
                if (running.incrementAndGet() > 1) {
                    overlapped.set(true);
                }
                try {
                    Thread.sleep(30);
                } catch (InterruptedException ignored) {
                }
                order.add(name);
                running.decrementAndGet();
                done.countDown();
            }, 0);
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("r1", "r2", "r3"), order);
        assertFalse(overlapped.get());
    }

    /**
     * PerfTaskExecutor's own queue executor; the app's start (PerfSdkIniter) replaces the instance,
     * so createQueueExecutor may hand out another kind.
     */
    private static IQueueTaskExecutor ownQueue() throws Exception {
        Constructor<?> c = Class.forName(PerfTaskExecutor.class.getName() + "$QueueRunnableExcuter")
                .getDeclaredConstructor();
        c.setAccessible(true);
        return (IQueueTaskExecutor) c.newInstance();
    }

    @Test
    public void queueTaskPostedAgainWhileRunningRunsAgain() throws Exception {
        final IQueueTaskExecutor queue = ownQueue();
        final CountDownLatch twice = new CountDownLatch(2);
        queue.postDelayed2(new Runnable() {
            @Override
            public void run() {
                // a periodic task re-posts itself from its own run, as the perf controllers do
                if (twice.getCount() == 2) {
                    queue.postDelayed2(this, 0);
                }
                twice.countDown();
            }
        }, 0);
        assertTrue(twice.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void cancellingTheDelayedHeadOfAQueueLetsTheNextTaskRun() throws Exception {
        IQueueTaskExecutor queue = ownQueue();
        final AtomicBoolean headRan = new AtomicBoolean();
        final CountDownLatch nextRan = new CountDownLatch(1);
        Runnable head = () -> headRan.set(true);
        // The head waits ten seconds, and the next task is queued behind it. After the head is
        // cancelled and the clock moves 20 seconds, past the head's delay, the next task must have
        // run and the head must not.
        queue.postDelayed2(head, 10_000);
        queue.postDelayed2(nextRan::countDown, 0);
        queue.cancel(head);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(nextRan.await(5, TimeUnit.SECONDS));
        assertFalse(headRan.get());
    }
}
