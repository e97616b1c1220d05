package com.yy.dreamer.app;

import com.yy.common.notification.NotificationCallback;

/**
 * Interface to consume app state callbacks.
 */
public interface IAppClient extends NotificationCallback {

    /**
     * 应用初始化完成
     */
    void onAppInitFinish();
}
