/*
 * Carries a replacement http header map, possibly null, to YYState_HttpHeadersReduce, which builds
 * a new state only when the map is not the very instance already held.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import android.util.Log;

import androidx.annotation.Nullable;

import com.yy.mobile.model.StateAction;

import java.util.Map;

/**
 * httpHeaders 信息
 *
 */
public class YYState_HttpHeadersAction implements StateAction {
    private static final String TAG = "YYState_HttpHeadersAction";

    private final Map httpHeaders;

    public YYState_HttpHeadersAction(Map httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    /**
     * getHttpHeaders.
     */
    @Nullable
    public Map getHttpHeaders() {
        if(httpHeaders == null){
            Log.d(TAG, "getHttpHeaders will return null.");
        }
        return httpHeaders;
    }

    @Override
    public String getActionTypeName() {
        // Literal equal to this class's qualified name; moving or renaming the class leaves it
        // stale.
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_HttpHeadersAction";
    }
}
