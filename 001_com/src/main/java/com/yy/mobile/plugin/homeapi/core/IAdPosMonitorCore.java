package com.yy.mobile.plugin.homeapi.core;

/**
 * 广告位监控
 */
public interface IAdPosMonitorCore {

    /**
     * 上报广告位置
     */
    void reportAdPosition(String location, boolean report, boolean bypass, String viewId);

    /**
     * 停止监控
     */
    void stopMonitoring();
}
