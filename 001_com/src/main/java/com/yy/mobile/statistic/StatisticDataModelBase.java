/*
 * Base for report models that a container batches; the container sets and reads owner and queued
 * directly to track which pending report a model belongs to.
 */
package com.yy.mobile.statistic;

import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.mobile.util.log.MLog;

/**
 * 数据上报的基础 Model
 */
public abstract class StatisticDataModelBase extends EmptyEventCompat implements Cloneable {
    private static final String TAG = "StatisticDataModelBase";
    protected Object owner = null;
    protected boolean queued = false;

    public StatisticDataModelBase() {
        // Object.clone does not run constructors, so the copies made by sendToContainer are not
        // bound again.
        onEventBind();
    }

    protected abstract String getActionName();

    protected void reset() {
        queued = false;
        owner = null;
    }

    /**
     * 发送该数据模型
     */
    protected void sendToContainer() {
        try {
            StatisticDataContainer.getInstance().addDataModel(clone());
        } catch (CloneNotSupportedException e) {
            MLog.logThrowable(TAG, e);
        }
    }

    @Override
    protected StatisticDataModelBase clone() throws CloneNotSupportedException {
        return (StatisticDataModelBase) super.clone();
    }
}
