/*
 * A reusable gate that makes one thread wait until another signals it or a timeout passes. reset
 * returns it to idle, await waits only from idle, and unblock moves it to unblocked and wakes the
 * waiters.
 */
package com.yy.small.pluginmanager;

import com.yy.small.pluginmanager.logging.Logging;

public class ThreadBlocker {
    private static final String TAG = "ThreadBlocker";
    private static final int STATE_IDLE = 0;
    private static final int STATE_WAITING = 1;
    private static final int STATE_UNBLOCKED = 2;
    //最多等待1分钟
    public static final long DEFAULT_TIMEOUT = 60 * 1000;

    private final long timeout;
    private volatile int state = STATE_IDLE;

    public ThreadBlocker(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Not synchronized; it must run before the work that will call unblock is handed off, as
     * MultiThreadRun.postTask does.
     */
    public void reset() {
        state = STATE_IDLE;
    }

    public synchronized void unblock() {
        Logging.info(TAG, "unblocked");
        if (state != STATE_UNBLOCKED) {
            state = STATE_UNBLOCKED;
            notifyAll();
        }
    }

    /**
     * 等待被唤醒或超时。
     *
     * @return 等待被中断时返回false
     */
    public synchronized boolean await() {
        // Returns at once when unblock already ran, which covers a signal that arrives before the
        // wait starts.
        if (state != STATE_IDLE) {
            return true;
        }

        Logging.info(TAG, "waiting");
        try {
            state = STATE_WAITING;
            // Returns true on a timeout as well as on a wake-up; a timeout of 0 makes Object.wait
            // wait with no limit.
            wait(timeout);
            return true;
        } catch (Exception e) {
            state = STATE_UNBLOCKED;
            return false;
        }
    }
}
