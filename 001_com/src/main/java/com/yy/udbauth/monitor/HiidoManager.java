/*
 * Reports statistics to HiidoSDK under a fixed app id. Every event path carries the current run
 * code from ABTestManager, so the same event is reported under a different path for each run code.
 * Counts go through reportCount, and value-and-duration pairs go through reportReturnCode.
 */
package com.yy.udbauth.monitor;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.StatisAPI;
import com.yy.udbauth.Global;

public class HiidoManager {
    private static HiidoManager instance = new HiidoManager();
    private StatisAPI statisApi;

    private static final int statisAppId = 50404;

    private HiidoManager() {
    }

    public static HiidoManager getInstance() {
        return instance;
    }

    /**
     * Joins the global prefix, the event and the current run code with slashes. For example,
     * prefix auth and event login give auth/login/RunCode_On while the code is On.
     */
    private String buildEventPath(String event) {
        return Global.getEventPathPrefix() + "/" + event + "/" + ABTestManager.getInstance().getRunCode();
    }

    /**
     * @param event      事件的id值
     * @param countValue 事件的数值
     */
    public void reportCount(String event, int countValue) {
        HiidoSDK.instance().reportCount(statisAppId, buildEventPath(event), event, countValue);
    }

    /**
     * @param event    事件的id值
     * @param count 事件的数值
     */
    public void reportValue(String event, long count, String duration) {
        HiidoSDK.instance().reportReturnCode(statisAppId, buildEventPath(event), count, duration);
    }

    /**
     * @param eventKey 事件KEY
     * @param keyField 自定义KEY
     * @param value    事件自定义值
     */
    public void reportEvent(Context activity, String eventKey, String keyField, long value) {
        // 空实现
    }
}
