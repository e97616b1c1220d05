/*
 * Records a failed login for the LOGIN pool. setError fills type, platform, code and message in
 * one chained call, and setNetworkType sets the network type, whose host value netTypeTransform
 * maps. All five fields are @Expose, so all of them reach the JSON. The two enums expose numbers
 * through getValue(), the int form that setError takes for type and platform.
 */
package com.yy.dreamer.statisticmonitor.biz.login;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.yy.dreamer.statisticmonitor.StatisticMonitorType;
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling;

/**
 * A failed login: login type, platform, error code and message; LoginDataPool adds the network
 * type.
 */
@Keep
public class LoginSampling extends AbsStatisticBaseSampling {

    public enum LoginType {
        Third(1);

        private final int value;

        LoginType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PlatformType {
        BaiduOneKey(1);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Expose
    private int type;
    @Expose
    private int platform;
    /**
     * Stays 0 until setNetworkType is called.
     */
    @Expose
    private int networkType;
    @Expose
    private int code;
    @Expose
    private String msg = "";

    /**
     * Host network types below 0 are unknown and reported as 0.
     */
    public static int netTypeTransform(int hostNetworkType) {
        // For example -1 becomes 0, while 0 and 3 pass through unchanged.
        return hostNetworkType < 0 ? 0 : hostNetworkType;
    }

    /**
     * Returns this so the sampling can be chained, e.g. setError(...) followed by
     * sendToDataPool().
     */
    public LoginSampling setError(int type, int platform, int code, String msg) {
        this.type = type;
        this.platform = platform;
        this.code = code;
        // A null message is stored as "", so the serialized msg is never null.
        this.msg = msg == null ? "" : msg;
        return this;
    }

    @Override
    public String getActionName() {
        return "LoginSampling";
    }

    @Override
    public StatisticMonitorType getMonitorType() {
        return StatisticMonitorType.LOGIN;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
