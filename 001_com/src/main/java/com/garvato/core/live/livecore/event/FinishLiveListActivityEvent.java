/*
 * An event with no data; building one writes an info line to the log.
 */
package com.garvato.core.live.livecore.event;

import com.yy.mobile.util.log.MLog;

/**
 * 结束直播列表页面
 */
public class FinishLiveListActivityEvent {
    private static final String TAG = "FinishLiveListActivityEvent";
    public FinishLiveListActivityEvent() {
        MLog.info(TAG, "FinishLiveListActivityEvent called");
    }
}
