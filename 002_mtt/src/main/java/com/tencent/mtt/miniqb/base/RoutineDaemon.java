/*
 * Lazily starts one background HandlerThread and posts Runnables to its looper, so tasks run one
 * at a time, in posting order, off the caller's thread. getInstance uses double-checked locking on
 * a volatile field, so only one thread and handler are ever created.
 */
package com.tencent.mtt.miniqb.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class RoutineDaemon {

    static private volatile RoutineDaemon instance = null;
    static private Object instanceLock = new Object();
    private Handler handler = null;

    public Looper looper = null;
    private RoutineDaemon() {
        HandlerThread thread = new HandlerThread("RoutineDaemon",
                                                 11);

        thread.start();

        // getLooper waits until the started thread has prepared its looper.
        looper = thread.getLooper();

        handler = new Handler(looper);
    }

    public static RoutineDaemon getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new RoutineDaemon();
                }
            }
        }

        return instance;
    }

    public final boolean post(Runnable task) {
        return handler.post(task);
    }
}
