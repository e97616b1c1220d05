package com.yy.dreamer.statisticmonitor.biz.completionrate.sampling;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.yy.dreamer.statisticmonitor.StatisticMonitorType;
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Steps of loading a room background: each event name is recorded with its value (the url), in
 * order; "event8" ends the load and sends the collected events, then they are cleared.
 */
@Keep
public class RoomBackgroundLoadedSampling extends AbsStatisticBaseSampling {

    private static final String END_EVENT = "event8";

    @Expose
    private final Map<String, String> events = new LinkedHashMap<>();

    @Override
    public String getActionName() {
        return "RoomBackgroundLoadedSampling";
    }

    @Override
    public StatisticMonitorType getMonitorType() {
        return StatisticMonitorType.COMPLETION_RATE;
    }

    public void addEvent(String name) {
        addEvent(name, "");
    }

    public synchronized void addEvent(String name, String value) {
        events.put(name, value);
        if (END_EVENT.equals(name)) {
            sendToDataPool();
            reset();
        }
    }

    public synchronized Map<String, String> getEvents() {
        return new LinkedHashMap<>(events);
    }

    @Override
    public synchronized void reset() {
        events.clear();
    }
}
