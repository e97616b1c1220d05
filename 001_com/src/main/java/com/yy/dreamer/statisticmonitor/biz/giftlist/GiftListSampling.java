/*
 * Holds the code and message of one gift list request for the GIFT_LIST pool; both fields are
 * @Expose, so both appear in the serialized JSON. It does not override reset(), so the base reset
 * leaves code and msg as they are.
 */
package com.yy.dreamer.statisticmonitor.biz.giftlist;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.yy.dreamer.statisticmonitor.StatisticMonitorType;
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling;

/**
 * Result of one gift list request: code and msg are passed to the report.
 */
@Keep
public class GiftListSampling extends AbsStatisticBaseSampling {

    @Expose
    private int code;
    /**
     * Starts as "", but setMsg stores whatever it is given, null included.
     */
    @Expose
    private String msg = "";

    @Override
    public String getActionName() {
        return "GiftListSampling";
    }

    @Override
    public StatisticMonitorType getMonitorType() {
        return StatisticMonitorType.GIFT_LIST;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
