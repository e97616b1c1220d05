package com.yy.dreamer.splash;

/**
 * The work that must be done before the splash may leave for the main page (plugin setup, run by
 * HostInitializer). state: 0 not started, 1 running, 2 done, 3 plugin setup failed, 4 plugin
 * activation failed. Failed runs count as finished too; SplashActivity shows their error.
 */
public final class UrgentRun {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_SETUP_FAILED = 3;
    public static final int STATE_ACTIVE_FAILED = 4;

    public static volatile int state = STATE_IDLE;

    private static OnRunFinishedListener sListener;

    public interface OnRunFinishedListener {
        void onRunFinished();
    }

    private UrgentRun() {
    }

    public static boolean isDone() {
        return state >= STATE_DONE;
    }

    /**
     * A listener set after the run has finished is called at once.
     */
    public static void setListener(OnRunFinishedListener listener) {
        boolean finished;
        synchronized (UrgentRun.class) {
            sListener = listener;
            finished = isDone();
        }
        if (finished && listener != null) {
            listener.onRunFinished();
        }
    }

    public static synchronized void start() {
        state = STATE_RUNNING;
    }

    /**
     * Ends the run with STATE_DONE, STATE_SETUP_FAILED or STATE_ACTIVE_FAILED and tells the
     * listener.
     */
    public static void finish(int endState) {
        OnRunFinishedListener listener;
        synchronized (UrgentRun.class) {
            state = endState;
            listener = sListener;
        }
        if (listener != null) {
            listener.onRunFinished();
        }
    }
}
