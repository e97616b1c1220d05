/*
 * Records string events into a map that the subclass supplies, between begin and end, stamping
 * each with elapsed realtime. Calling end sends a copy of the model to the statistics container,
 * while cancel ends the run without sending anything.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;
import android.util.Log;
import android.util.LogPrinter;

import com.yy.mobile.util.LoggingStopWatch;
import com.yy.mobile.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 在一段时间内, 会被调用多次的 StatisticDataModelBase 所需父类
 */

public abstract class BaseEventStatisticDataModel extends DurationStatisticDataModel {

    public static final long DEFAULT_DURATION = TimeUtils.MINUTES.toMillis(1L);

    /**
     * Static, so every instance shares it and each begin() call replaces the stopwatch started
     * earlier.
     */
    public static LoggingStopWatch stopWatch;

    public abstract Map<String, List<String>> getEventMap();

    public void begin() {
        stopWatch = new LoggingStopWatch("VideoTime");
        stopWatch.setLogPrinter(new LogPrinter(Log.DEBUG, "TimeCount"));

        stopWatch.start();

        begin(DEFAULT_DURATION, true);
    }

    public void begin(long outTimeMillis, boolean isRealTime) {
        if (getEventMap() != null) {
            // Events from a previous run are dropped here, not in end or cancel.
            getEventMap().clear();
        }
        onEventBegin(outTimeMillis, isRealTime);
    }

    public void end() {
        if (!isRunning()) {
            return;
        }
        // Guarded by isRunning, so a model that is not running sends nothing; onEventEnd runs
        // before the clone is made.
        onEventEnd();
        sendToContainer();
    }

    /**
     * 丢弃本次统计
     */
    public void cancel() {
        onEventEnd();
    }

    /**
     * 在当前阶段添加事件
     * 注意: 如果没有 begin 或者 先行被 end，该方法不起作用
     */
    public void addEvent(String key) {
        addEvent(key, null);
    }

    /**
     * 在当前阶段添加事件
     * 注意: 如果没有 begin 或者 先行被 end，该方法不起作用
     */
    public void addEvent(String key, String value) {
        if (getEventMap() == null) {
            return;
        }
        if (!isRunning()) {
            return;
        }
        value = getValue(value);
        List<String> keyList = getEventMap().get(key);
        // Repeated keys append to the same list, keeping every occurrence in call order.
        if (keyList == null) {
            keyList = new ArrayList<>();
            keyList.add(value);
            getEventMap().put(key, keyList);
        } else {
            keyList.add(value);
        }
    }

    public String getValue(String value) {
        String time = String.valueOf(SystemClock.elapsedRealtime());
        // Example: at elapsed realtime 5000, value "tap" yields "5000_tap", while a null or empty
        // value yields "5000".
        if (value != null && value.length() > 0) {
            return time + "_" + value;
        }
        return time;
    }
}
