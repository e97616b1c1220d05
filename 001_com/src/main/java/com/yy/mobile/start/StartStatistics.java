package com.yy.mobile.start;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;

/**
 * Reports how long each launch step took to the statistics SDK (event "startstatistics").
 */
public final class StartStatistics {

    public static final StartStatistics instance = new StartStatistics();

    private StartStatistics() {
    }

    public void report(String key, long startTime, long cost) {
        StatisContent content = new StatisContent();
        content.put("task_name", key);
        content.put("start_time", startTime);
        content.put("timecost", cost);
        HiidoSDK.instance().reportStatisticContent("startstatistics", content);
    }
}
