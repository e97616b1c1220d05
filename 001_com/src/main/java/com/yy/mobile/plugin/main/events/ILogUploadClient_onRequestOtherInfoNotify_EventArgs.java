package com.yy.mobile.plugin.main.events;

import org.json.JSONObject;

/**
 * Event for supplying extra info to a log upload.
 * 获取日志上传中，可自定义日志上传中的参数值的事件
 *
 */
public final class ILogUploadClient_onRequestOtherInfoNotify_EventArgs {
    public ILogUploadClient_onRequestOtherInfoNotify_EventArgs(JSONObject otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Returns the object passed in, so fields a listener puts into it are seen by the event's
     * creator.
     */
    public JSONObject getOtherInfo() {
        return otherInfo;
    }

    private final JSONObject otherInfo;
}
