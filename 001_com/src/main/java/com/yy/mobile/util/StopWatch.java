package com.yy.mobile.util;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.Printer;

import java.text.SimpleDateFormat;

/**
 * Simple stop watch for monitoring performance.
 */
public final class StopWatch {
    // stopwatch states
    private static final int STATE_RESET = 0, STATE_RUNNING = 1, STATE_STOPPED = 2, STATE_SUSPENDED = 3;
    // split states
    private static final int SPLIT_STATE_RESET = 10, SPLIT_STATE_SPLIT = 11;
    private static final String TAG = "StopWatch";
    /**
     * -1 means not set. stopTime holds the last split while running, the moment of suspension
     * while suspended, and the end time once stopped.
     */
    private long startTime = -1;
    private long stopTime = -1;
    private int state = StopWatch.STATE_RESET;
    private int splitState = StopWatch.SPLIT_STATE_RESET;
    private Printer printer;

    /**
     * 设置监听
     */
    public void setPrinter(Printer printer) {
        this.printer = printer;
    }

    /**
     * Start the stopwatch.
     * <p>
     * This method starts a new timing session, clearing any previous values.
     * </p>
     */
    public void start() {
        // A new session can start only from the reset state. A stopped watch needs reset() first.
        if (state == STATE_STOPPED) {
            Log.w(TAG, "Stopwatch must be reset before being restarted. ");
            return;
        }
        if (state != STATE_RESET) {
            Log.w(TAG, "Stopwatch already started. ");
            return;
        }
        stopTime = -1;
        startTime = System.currentTimeMillis();
        state = STATE_RUNNING;
        if (this.printer != null) {
            this.printer.println("start");
        }
    }

    /**
     * Stop the stopwatch.
     * <p>
     * This method ends a new timing session, allowing the time to be retrieved.
     * </p>
     */
    public void stop() {
        if (state != STATE_RUNNING && state != STATE_SUSPENDED) {
            Log.w(TAG, "Stopwatch is not running. ");
            return;
        }
        // When stopping from suspended, stopTime already holds the moment of suspension, so the
        // paused time is not counted.
        if (state == STATE_RUNNING) {
            stopTime = System.currentTimeMillis();
        }
        state = STATE_STOPPED;
        if (this.printer != null) {
            this.printer.println("stopped time used " + (stopTime - startTime));
        }
    }

    /**
     * Reset the stopwatch.
     */
    public void reset() {
        // Works from any state and does not notify the printer.
        state = STATE_RESET;
        splitState = SPLIT_STATE_RESET;
        startTime = -1;
        stopTime = -1;
    }

    /**
     * Split the time.
     * <p>
     * This method sets the stop time of the watch to allow a time to be extracted.
     * </p>
     */
    public void split() {
        splitWithLabel(null);
    }

    /**
     * Split the time with the label.
     * <p>
     * This method sets the stop time of the watch to allow a time to be extracted.
     * </p>
     *
     * @param label label of time to log
     */
    public void splitWithLabel(String label) {
        // Splitting works only while running, not while suspended.
        if (state != STATE_RUNNING) {
            Log.w(TAG, "Stopwatch is not running. ");
            return;
        }
        // Measures from the previous split, or from the start on the first split. For example,
        // with a start at 1000 and splits at 1300 and 1800, the output is "split 300/300" and then
        // "split 500/800". A null label prints as "[null]".
        long lastTime = stopTime == -1 ? startTime : stopTime;
        stopTime = System.currentTimeMillis();
        splitState = SPLIT_STATE_SPLIT;
        if (this.printer != null) {
            StringBuilder stringBuilder = new StringBuilder(16).append("[").append(label).append("]")
                    .append(" split ").append(stopTime - lastTime).append("/").append(stopTime - startTime);
            this.printer.println(stringBuilder.toString());
        }

    }

    /**
     * Remove a split.
     * <p>
     * This method clears the stop time. The {@link #stop()} method must be called if the counter is to be stopped.
     * </p>
     */
    public void unsplit() {
        if (splitState != SPLIT_STATE_SPLIT) {
            Log.w(TAG, "Stopwatch has not been split. ");
            return;
        }
        // With stopTime cleared, the next split measures its interval from the start again.
        stopTime = -1;
        splitState = SPLIT_STATE_RESET;
    }

    /**
     * Suspend the stopwatch for later resumption.
     * <p>
     * This method suspends the watch until it is resumed. The watch will not include time between the suspend and resume calls in the total time.
     * </p>
     */
    public void suspend() {
        if (state != STATE_RUNNING) {
            Log.w(TAG, "Stopwatch must be running to suspend. ");
            return;
        }
        // This overwrites any earlier split, so getSplitTime() then reports the time from start to
        // suspension.
        stopTime = System.currentTimeMillis();
        state = STATE_SUSPENDED;
    }

    /**
     * Resume the stopwatch after a suspend.
     * <p>
     * This method resumes the watch after it was suspended. The watch will not include time between the suspend and resume calls in the total time.
     * </p>
     */
    public void resume() {
        if (state != STATE_SUSPENDED) {
            Log.w(TAG, "Stopwatch must be suspended to resume. ");
            return;
        }
        // Moves the start forward by the length of the pause. For example, started at 1000,
        // suspended at 1500 and resumed at 2500 gives a start of 2000, so at 3000 getTime()
        // returns 1000.
        startTime += (System.currentTimeMillis() - stopTime);
        stopTime = -1;
        state = STATE_RUNNING;
    }

    /**
     * Get the time on the stopwatch.
     * <p>
     * This is either the time between start and latest stop, or the time between start and now.
     * </p>
     *
     * @return the time, in milliseconds
     */
    public long getTime() {
        switch (this.state) {
        case STATE_STOPPED:
        case STATE_SUSPENDED:
            return stopTime - startTime;
        case STATE_RUNNING:
            // While running, splits are ignored and the time is measured up to now.
            return System.currentTimeMillis() - startTime;
        case STATE_RESET:
            return 0;
        default:
            Log.e(TAG, "Illegal running state has occurred. ");
            return -1;
        }
    }

    /**
     * Get the split time on the stopwatch.
     * <p>
     * This is the time between start and latest split.
     * </p>
     *
     * @return the split time, in milliseconds
     */
    public long getSplitTime() {
        if (splitState != SPLIT_STATE_SPLIT) {
            Log.w(TAG, "Stopwatch must be split to get the split time. ");
            return -1;
        }
        // Uses the last split while running, and the time of stopping or suspension after stop()
        // or suspend().
        return stopTime - startTime;
    }

    /**
     * Get the time the stopwatch was started.
     *
     * @return the start time, in milliseconds, or -1 if not started
     */
    public long getStartTime() {
        if (state == STATE_RESET) {
            Log.w(TAG, "Stopwatch has not been started");
            return -1;
        }
        return startTime;
    }

    @Override
    public String toString() {
        SimpleDateFormat format = CommonUtils.getSimpleDateFormat("mm:ss:SSS");
        // Returns "" when there is no elapsed time. The pattern only covers minutes 0 to 59, so
        // longer times wrap.
        return getTime() <= 0 ? "" : format.format(getTime());
    }

    /**
     * 格式化展示时分秒
     */
    @SuppressLint("DefaultLocale")
    private static String formatTime(long time) {
        // The -1 that getSplitTime() returns when there is no split also shows as zero here.
        if (time <= 0) {
            return "00:00:000"; // 0ms也当0s处理
        } else {
            // Minutes are not capped. For example, 125007 ms gives 2 minutes, 5 seconds and 7 ms,
            // which prints as "02:05:007".
            long minutes = time / 1000 / 60;
            long seconds = (time - minutes * 60 * 1000) / 1000;
            long mseconds = time % 1000;
            return String.format("%02d:%02d:%03d", minutes, seconds, mseconds);
        }
    }

    public String getFormattedSplitTime() {
        return formatTime(getSplitTime());
    }

    /**
     * Check whether or not the StopWatch is currently running.
     * 
     * @return boolean true if the StopWatch is running.
     */
    public boolean isRunning() {
        return this.state == STATE_RUNNING;
    }
}
