/*
 * Single shared slot for the token callback; YYPush.init writes it and other push code reads it
 * back.
 */
package com.yy.pushsvc;

/**
 * Holds the app's token callback given to YYPush.init.
 */
public final class YYPushCallBackManager {

    private static final YYPushCallBackManager INSTANCE = new YYPushCallBackManager();

    /**
     * Volatile, so a callback set on one thread is seen by readers on other threads; it is null
     * before init.
     */
    private volatile YYPush.IYYPushTokenCallback pushTokenCallBack;

    private YYPushCallBackManager() {
    }

    public static YYPushCallBackManager getInstance() {
        return INSTANCE;
    }

    public YYPush.IYYPushTokenCallback getPushTokenCallBack() {
        return pushTokenCallBack;
    }

    public void setPushTokenCallBack(YYPush.IYYPushTokenCallback callBack) {
        pushTokenCallBack = callBack;
    }
}
