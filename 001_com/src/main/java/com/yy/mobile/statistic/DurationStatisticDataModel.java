package com.yy.mobile.statistic;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * A model that collects for a limited time: onEventBegin starts it, onEventEnd stops it, and when
 * outTimeMillis pass without an end it stops by itself and is sent to the container.
 */
public abstract class DurationStatisticDataModel extends StatisticDataModelBase {
    private volatile boolean running = false;
    protected long outTimeMillis;
    protected boolean realTime;

    private final Runnable outTimeTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                onEventEnd();
                sendToContainer();
            }
        }
    };

    protected void onEventBegin(long outTimeMillis, boolean isRealTime) {
        this.outTimeMillis = outTimeMillis;
        this.realTime = isRealTime;
        running = true;
        YYTaskExecutor.removeTask(outTimeTask);
        if (outTimeMillis > 0) {
            YYTaskExecutor.postDelayed(outTimeTask, outTimeMillis);
        }
    }

    protected void onEventEnd() {
        running = false;
        YYTaskExecutor.removeTask(outTimeTask);
    }

    public boolean isRunning() {
        return running;
    }
}
