package com.yy.dreamer.statisticmonitor.base;

import com.yy.dreamer.statisticmonitor.StatisticMonitorService;
import com.yy.dreamer.statisticmonitor.StatisticMonitorType;

/**
 * One kind of sample. Fields marked @Expose are what the pool serializes.
 */
public abstract class AbsStatisticBaseSampling {

    public abstract String getActionName();

    public abstract StatisticMonitorType getMonitorType();

    /**
     * Hands this sample to the data pool of its monitor type; a disabled pool drops it.
     */
    public void sendToDataPool() {
        AbsStatisticDataPool dataPool = StatisticMonitorService.INSTANCE.findDataPool(getMonitorType());
        if (dataPool != null && dataPool.isEnable()) {
            dataPool.addData(this);
        }
    }

    /**
     * Clears collected values; samplings that keep state override it.
     */
    public void reset() {
    }
}
