/*
 * Carries a replacement header map for yyproto server requests, possibly null, to
 * YYState_YYPHeadersReduce, which replaces the stored map only when this is a different instance.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import android.util.Log;

import androidx.annotation.Nullable;

import com.yy.mobile.model.StateAction;

import java.util.Map;

/**
 * yyproto服务端请求信息中的自定义heander信息
 *
 */
public class YYState_YYPHeadersAction implements StateAction {
    private static final String TAG = "YYState_YYPHeadersAction";

    private final Map yypHeaders;

    public YYState_YYPHeadersAction(Map yypHeaders) {
        this.yypHeaders = yypHeaders;
    }

    /**
     * getYYPHeaders.
     */
    @Nullable
    public Map getYYPHeaders() {
        if(yypHeaders == null){
            Log.d(TAG, "getYYPHeaders will return null.");
        }
        return yypHeaders;
    }

    @Override
    public String getActionTypeName() {
        // Literal matches the qualified class name and must follow any rename.
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_YYPHeadersAction";
    }
}
