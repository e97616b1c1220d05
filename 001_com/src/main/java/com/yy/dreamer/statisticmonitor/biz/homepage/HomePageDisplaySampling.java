/*
 * Keeps three timestamps as long fields, each set through its own setter. All three are @Expose,
 * so all of them go into the JSON of the HOME_PAGE pool. reset() sets all three back to 0, so one
 * object can be reused for the next measurement.
 */
package com.yy.dreamer.statisticmonitor.biz.homepage;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.yy.dreamer.statisticmonitor.StatisticMonitorType;
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling;

/**
 * Home page start-up times: app cold start, home container created, home list shown.
 */
@Keep
public class HomePageDisplaySampling extends AbsStatisticBaseSampling {

    @Expose
    private long startUpTime;
    @Expose
    private long createTime;
    @Expose
    private long completeTime;

    @Override
    public String getActionName() {
        return "HomePageDisplaySampling";
    }

    @Override
    public StatisticMonitorType getMonitorType() {
        return StatisticMonitorType.HOME_PAGE;
    }

    public long getStartUpTime() {
        return startUpTime;
    }

    public void setStartUpTime(long startUpTime) {
        this.startUpTime = startUpTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * A field not set again after reset is serialized as 0, so a report with only completeTime set
     * shows 0 for the other two.
     */
    @Override
    public void reset() {
        startUpTime = 0;
        createTime = 0;
        completeTime = 0;
    }
}
