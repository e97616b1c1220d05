/*
 * Serializes each added sample with the shared Gson builder and reports it at once under the
 * module name "ComponentLife". Samples are not buffered, so each addData gives one report.
 */
package com.yy.dreamer.statisticmonitor.biz.completionrate;

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling;
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool;
import com.yy.dreamer.statisticmonitor.log.YLog;

/**
 * Completion rate of room parts (component life): each sample is reported as JSON.
 */
public class CompletionRateStatisticDataPool extends AbsStatisticDataPool {

    private static final String TAG = "CompletionRateDataPool";

    @Override
    public String moduleName() {
        return "ComponentLife";
    }

    @Override
    public void addData(AbsStatisticBaseSampling samplingData) {
        try {
            String json = mGsonBuilder.create().toJson(samplingData);
            YLog.debug(TAG, "addData-->" + samplingData.getActionName() + " : " + json);
            report(json);
        } catch (Exception e) {
            YLog.debug(TAG, "addData exception-->" + e);
        }
    }
}
