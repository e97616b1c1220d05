/*
 * Runs a fixed list of Runnables either on a thread pool or on the main looper's thread. The
 * Builder collects the tasks, thread count and name, and build limits the thread count to the task
 * count and to at least one. runTasksWithTimeout submits every task to a fresh pool, shuts the
 * pool down and waits up to the timeout. runOnUi hands the tasks to the main thread one at a time
 * and blocks the caller on a ThreadBlocker between them.
 */
package com.yy.small.pluginmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.small.pluginmanager.logging.Logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a list of tasks either in parallel on a fixed thread pool, or one after
 * another on the UI thread.
 *
 * A typical usage looks like:
 * <code>
 *     MultiThreadRun multiThreadRun = new MultiThreadRun.Builder()
 *             .addTask(task)
 *             .build();
 *     multiThreadRun.runTasksWithTimeout(3, TimeUnit.MINUTES);
 * </code>
 */
public class MultiThreadRun {
    
    private static final String TAG = "MultiThreadRun";
    
    private List<Runnable> tasks;
    private int threadCount;
    private String name;
    
    /**
     * Created anew by each runOnUi call and shared with the posted Runnable, which unblocks it
     * once the task ends.
     */
    private ThreadBlocker threadBlocker;
    
    private MultiThreadRun() {}
    
    public static class Builder {
        
        /**
         * Half the cores, so 8 cores gives 4; a single-core device gives 0, which build raises to
         * 1.
         */
        private int threadCount = Runtime.getRuntime().availableProcessors() / 2;
        private String name = TAG;
        private List<Runnable> tasks = Collections.emptyList();
        
        public Builder setThreadCount(int threadCount) {
            if (threadCount > 0) {
                this.threadCount = threadCount;
            }
            return this;
        }
        
        public Builder setName(String name) {
            if (name != null && !name.isEmpty()) {
                this.name = name;
            }
            return this;
        }
        
        public Builder addTasks(List<Runnable> tasks) {
            // Collections.emptyList returns one shared immutable instance, so this identity check
            // spots the untouched default and swaps in a mutable list before the first add.
            if (this.tasks == Collections.<Runnable>emptyList()) {
                this.tasks = new ArrayList<>();
            }
            this.tasks.addAll(tasks);
            return this;
        }
        
        public Builder addTask(Runnable task) {
            if (this.tasks == Collections.<Runnable>emptyList()) {
                this.tasks = new ArrayList<>();
            }
            this.tasks.add(task);
            return this;
        }
        
        public MultiThreadRun build() {
            MultiThreadRun multiThreadRun = new MultiThreadRun();
            multiThreadRun.tasks = tasks;
            // Never more threads than tasks: 3 tasks with 4 threads gives 3, and no tasks gives 0,
            // which becomes 1 below. This also overwrites the Builder's own field.
            threadCount = Math.min(tasks.size(), threadCount);
            multiThreadRun.threadCount = threadCount <= 0 ? 1 : threadCount;
            multiThreadRun.name = name;
            return multiThreadRun;
        }
    }
    
    public boolean runTasks() {
        return runTasksWithTimeout(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
    }
    
    public boolean runTasksWithTimeout(long timeout, TimeUnit unit) {
        // Only whole seconds are logged, so a 500 ms timeout shows as 0 SECONDS.
        String timeoutStr = (timeout == Long.MAX_VALUE && unit == TimeUnit.NANOSECONDS) ? "INFINITE" : unit.toSeconds(timeout) + " SECONDS";
        Logging.info(TAG, "Begin run tasks, size: %d, processors: %d, name: %s, timeout: %s",
                tasks.size(), threadCount, name, timeoutStr);
    
        if (tasks.isEmpty()) {
            Logging.warn(TAG, "Task list was empty.");
            // False only for an empty list; any other run returns true once the tasks were
            // submitted and the wait has ended.
            return false;
        }
    
        final long startTime = System.currentTimeMillis();
        
        final ExecutorService executorService = Executors.newFixedThreadPool(threadCount, threadFactory);
        for (Runnable task : tasks) {
            executorService.execute(task);
        }
        // shutdown lets queued tasks finish but accepts no more, so awaitTermination can return
        // when the last task ends instead of waiting out the whole timeout.
        executorService.shutdown();
    
        try {
            executorService.awaitTermination(timeout, unit);
        } catch (InterruptedException e) {
            Logging.errorWithThrowable(TAG, "run tasks error", e);
        }
    
        final long endTime = System.currentTimeMillis();

        Logging.info(TAG, "End run tasks, name: %s, duration: %d millis, taskSize: %d", name, (endTime - startTime), tasks != null ? tasks.size() : 0);
    
        return true;
    }
    
    /**
     * Run the tasks in the Ui thread.
     *
     * @return always true.
     */
    public boolean runOnUi(Context context) {
        Logging.info(TAG, "Begin UI task, name: %s, size: %d", name, tasks == null ? 0 : tasks.size());
        final Handler handler = new Handler(context.getMainLooper());
        threadBlocker = new ThreadBlocker(ThreadBlocker.DEFAULT_TIMEOUT);
    
        final long startTime = System.currentTimeMillis();
        for (Runnable task : tasks) {
            postTask(handler, task);
        }
        final long endTime = System.currentTimeMillis();

        Logging.info(TAG, "End UI task, name: %s, duration: %d millis, taskSize: %d", name, (endTime - startTime), tasks != null ? tasks.size() : 0);
        return true;
    }
    
    // Off the main thread the task is posted to it and the caller waits; on it the task runs directly.
    private void postTask(Handler handler, final Runnable task) {
        // Reset first so the UNBLOCKED state left by the previous task cannot let await return
        // before this task runs. If the task ends before await is reached, await sees UNBLOCKED
        // and returns at once. Each wait is capped at ThreadBlocker.DEFAULT_TIMEOUT.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            threadBlocker.reset();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    threadBlocker.unblock();
                }
            });
            threadBlocker.await();
        } else {
            task.run();
        }
    }
    
    private final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger mThreadNumber = new AtomicInteger(1);
        
        @Override
        public Thread newThread(Runnable r) {
            // name is read when each thread is created, so threads carry the name set by build,
            // e.g. MultiThreadRun#1 and MultiThreadRun#2.
            return new Thread(r, name + "#" + mThreadNumber.getAndIncrement());
        }
    };
}
