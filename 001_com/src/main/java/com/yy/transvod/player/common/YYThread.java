/*
 * Runs a Callback on its own HandlerThread behind a small status machine: 1 ready, 2 running, 3
 * paused and 4 stopped. setCallback must come before start, because start creates the thread and
 * Handler and then posts an internal start message, so onStart runs on the worker thread before
 * any message queued after it. Messages are accepted only while the status is running or paused.
 * Pausing and resuming only change the status and post events to the callback. stopAndrelease
 * marks the thread stopped, posts the stop event, which runs onStop and quits the looper, then
 * joins the thread and clears its fields. The status lives in an AtomicInteger, but most changes
 * to it happen while holding the lock on this.
 */
package com.yy.transvod.player.common;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.handler.BumDX2UKsnxLVrE6U.InnerMethodArgsCaller;

import com.yy.transvod.player.log.TLog;

import java.util.concurrent.atomic.AtomicInteger;

public final class YYThread implements IYYThread {
    private HandlerThread mThread;
    private static final String TAG = "yythread";
    private Handler mHandler;

    /**
     * The name defaults to TAG and is replaced only by non-null names.
     */
    private String mThreadName  = TAG;

    /**
     * These negative what values are reserved for lifecycle events. A caller message that uses one
     * of them is routed to the lifecycle branch instead of to Callback.handleMessage.
     */
    private static final int YY_THREAD_ON_START  = -10001;
    private static final int YY_THREAD_ON_STOP   = -10002;
    private static final int YY_THREAD_ON_PAUSE  = -10003;
    private static final int YY_THREAD_ON_RESUME = -10004;
    // status values index YY_THREAD_STATUS_TXT: 1 ready, 2 running, 3 paused, 4 stopped
    private AtomicInteger mThreadStatus = new AtomicInteger(1);

    /**
     * The raw value is passed to the thread constructor, while Thread.setPriority receives it only
     * after conversion through matchPriority.
     */
    private int mThreadPriority = android.os.Process.THREAD_PRIORITY_FOREGROUND;
    private Callback mCallback;

    /**
     * This runs on the worker looper for every message that has no Runnable attached.
     */
    private  final Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case YY_THREAD_ON_START:
                    internalStart();
                    break;
                case YY_THREAD_ON_STOP:
                    internalStop();
                    break;
                case YY_THREAD_ON_PAUSE:
                    mCallback.onPause();
                    break;
                case YY_THREAD_ON_RESUME:
                    mCallback.onResume();
                    break;
                default:
                    mCallback.handleMessage( msg );
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here because the Handler built in start does not override it.
            return false;
        }
    };

    private void internalStart() {
        final int tid = android.os.Process.myTid();

        Thread currentThread = Thread.currentThread();
        TLog.info(TAG, this, "[" + Thread.currentThread().getName() + "] sdk_ver:" + Build.VERSION.SDK_INT + " tid:" + tid + " " + currentThread.getId() + " priority" + android.os.Process.getThreadPriority(tid) + " " + currentThread.getPriority());

        mCallback.onStart();
    }

    /**
     * onStop runs before the looper quits. quit drops pending messages, while quitSafely still
     * delivers those already due.
     */
    private void internalStop() {
         mCallback.onStop();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mThread.quit();
        } else {
            mThread.quitSafely();
        }
        final int tid = android.os.Process.myTid();
        TLog.warn(TAG, this, String.format("[%s] thread internalStop", Thread.currentThread().getName()));
    }

    public YYThread(String name){
        // A null name keeps the default "yythread".
        if (name != null) mThreadName = name;
    }


    public YYThread(String name, int priority){
        if (name != null) mThreadName = name;
        mThreadPriority = priority;
    }


    /**
     * Clamps a nice value to [-8, 19] and maps it linearly onto 0..9, with a lower nice value
     * giving a higher Java priority, then raises the result to at least Thread.MIN_PRIORITY. For
     * example, 19 gives 1, -8 gives 9, -2 gives 7, and 0 gives 6 after truncating division.
     */
    public static int matchPriority(int priority) {
        int match_priority = priority;

        if (priority > 19) {
            match_priority = 19;
        } else if (priority < -8) {
            match_priority = -8;
        }

        return Math.max(Thread.MIN_PRIORITY, (match_priority - 19) * 9 / -27);
    }

    @Override
    public void start() {
        // The callback is checked outside the lock, so calling start before setCallback throws.
        if (mCallback == null)
            throw new RuntimeException("mCallback is null");
        synchronized (this) {
            // A second start while a thread exists is ignored. Once stopAndrelease clears mThread,
            // start can create a fresh thread.
            if (mThread != null) {
                TLog.warn(TAG, this, "is alive already");
                return;
            }
            long ts = System.currentTimeMillis();

            int match_priority = matchPriority(mThreadPriority);
            // Status becomes running before mHandler exists. This is safe because the send methods
            // take the same lock and wait until the Handler is built.
            mThreadStatus.set(2);
            mThread = new InnerMethodArgsCaller(mThreadName, mThreadPriority);
            mThread.setPriority(match_priority);
            mThread.start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper.
            mHandler = new Handler(mThread.getLooper(), mHandlerCallback);
            TLog.info(TAG, this, "[" + mThreadName + "] tid " + (mThread != null ? mThread.getThreadId(): 0) + mHandler.toString());

            mHandler.sendEmptyMessage(YY_THREAD_ON_START);
            TLog.warn(TAG, this, mThreadName + " YYThread start cost:" + (System.currentTimeMillis() - ts) + " priority:" + match_priority);
        }
    }

    @Override
    public void setCallback( Callback callback ){
        // The field is assigned before the check, so passing null clears any earlier callback and
        // then throws.
        this.mCallback = callback;
        if( mCallback == null )
            throw new RuntimeException( "mCallback is not set!" );
    }

    @Override
    public void setName(String name) {
        if (name != null)
            mThreadName = name;

        synchronized (this) {
            if (mThread != null) {
                // This renames an already running thread, and the new name also appears in later
                // log lines.
                mThread.setName(mThreadName);
            }
        }
    }
    @Override
    public boolean sendMessage(Runnable r) {
        // A Message that carries a Runnable is run directly by Handler.dispatchMessage, so it
        // never reaches mHandlerCallback or Callback.handleMessage.
        return sendMessage(Message.obtain(null, r));
    }

    @Override
    public boolean sendMessage(Message msg) {
        return sendMessageDelayed(msg, 0);
    }

    @Override
    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        synchronized (this) {
            int status = mThreadStatus.get();
            // Paused still accepts messages, and they are delivered as usual, because pausing only
            // notifies the callback. Messages are refused before start (status 1) and after stop
            // (status 4).
            if ((status == 2) || (status == 3)) {
                return mHandler.sendMessageDelayed(msg, delayMillis);
            } else {
                TLog.error(TAG, this, String.format("[%s] sendMessageDelayed() failed. mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName,
                        YY_THREAD_STATUS_TXT[status]));
                return false;
            }
        }
    }

    @Override
    public boolean sendEmptyMessage(int what) {
        return sendEmptyMessageDelayed(what, 0);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        synchronized (this) {
            int status = mThreadStatus.get();
            if ((status == 2) || (status == 3)) {
                return mHandler.sendEmptyMessageDelayed(what, delayMillis);
            } else {
                TLog.error(TAG, this, String.format("[%s] sendEmptyMessageDelayed(%d) failed. mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName,
                        what,
                        YY_THREAD_STATUS_TXT[status]));
                return false;
            }
        }
    }

    @Override
    public void removeMessages(int message) {
        synchronized (this) {
            final int threadStatus = mThreadStatus.get();
            // Removal is skipped after stop or before start, since the Handler is then gone or
            // about to be discarded.
            if (threadStatus != 4 && mHandler != null) {
                mHandler.removeMessages(message);
                return;
            }
        }
    }

    @Override
    public void clearMessageQueue() {
        synchronized (this) {
            final int threadStatus = mThreadStatus.get();
            if (threadStatus != 4 && mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                return;
            }
        }
    }

    /**
     * Returns null before start and after a completed stop.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Exposes the live counter, so a change made through it bypasses the lock the other methods
     * use.
     */
    public AtomicInteger getThreadStatus() {
        return mThreadStatus;
    }

    /**
     * Sets any value without posting a lifecycle message, so the callback is not told of the
     * change.
     */
    public void setStatus(int status) {
        synchronized (this) {
            mThreadStatus.set(status);
        }
    }

    @Override
    public int getStatus() {
        return mThreadStatus.get();
    }

    @Override
    public void setPriority(int priority) {
        // Passed to Thread.setPriority through matchPriority. start also reads this
        // field.
        mThreadPriority = priority;
        synchronized (this) {
            if (mThread != null) {
                mThread.setPriority(matchPriority(mThreadPriority));
            }
        }
    }

    @Override
    public void pause() {
        synchronized (this) {
            int status = mThreadStatus.get();
            // Only a running thread can pause. Removing before sending keeps at most one pause
            // event pending.
            if (status == 2) {
                mThreadStatus.set(3);
                mHandler.removeMessages(YY_THREAD_ON_PAUSE);
                mHandler.sendEmptyMessage(YY_THREAD_ON_PAUSE);
            } else {
                TLog.warn(TAG, this, String.format("[%s] already paused? mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName,
                        YY_THREAD_STATUS_TXT[status]));
            }
        }
    }

    @Override
    public void resume() {
        synchronized (this) {
            int status = mThreadStatus.get();
            // Only a paused thread can resume, again with at most one resume event pending.
            if (status == 3) {
                mThreadStatus.set(2);
                mHandler.removeMessages(YY_THREAD_ON_RESUME);
                mHandler.sendEmptyMessage(YY_THREAD_ON_RESUME);
            } else {
                TLog.warn(TAG, this, "[" + (mThread != null ? mThread.getName() : mThreadName) + " ]" + " already resumed? mThreadStatus = " + YY_THREAD_STATUS_TXT[status]);
            }
        }
    }

    @Override
    public void stopAndrelease() {
        synchronized (this) {
            int status = mThreadStatus.get();
            if (status != 4) {
                // Marking the thread stopped first makes every later send fail. If start never
                // ran, there is no Handler and nothing to join.
                mThreadStatus.set(4);
                if (mHandler == null) {
                    return;
                }
                mHandler.removeMessages(YY_THREAD_ON_STOP);
                mHandler.sendEmptyMessage(YY_THREAD_ON_STOP);
            } else {
                TLog.warn(TAG, this, String.format("[%s] already stopped? mThreadStatus = %s",
                        mThread != null ? mThread.getName() : mThreadName,
                        YY_THREAD_STATUS_TXT[status]));
                return;
            }
        }
        // The join happens outside the lock, so callback code on the worker that calls a
        // synchronized method here can still finish instead of blocking against the caller.
        try {
            final int tid = mThread != null ? mThread.getThreadId() : 0;

            // On older versions, the looper's exit relies on the quit inside internalStop, which
            // is triggered by the stop message posted above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mThread.quitSafely();
            }
            // wait for the thread to exit
            final int tid2 = mThread.getThreadId();
            mThread.join();
            TLog.warn(TAG, this, mThread.getName() + " tid = " + tid + ", stop HandlerThread:" + tid2);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return;
        }
        // The fields are cleared only after the join completes.
        synchronized (this) {
            mThread = null;
            mHandler = null;
        }
    }

    /**
     * The array is indexed by the status value, for example status 3 gives "Paused".
     */
    private static final String[] YY_THREAD_STATUS_TXT = new String[] {"None", "Ready", "Running", "Paused", "Stopped"};
}
