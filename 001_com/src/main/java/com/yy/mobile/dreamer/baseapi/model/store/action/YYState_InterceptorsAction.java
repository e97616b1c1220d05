/*
 * Carries a replacement interceptor list, possibly null, to YYState_InterceptorsReduce; the list
 * is kept by reference, so later changes to it show up in any state that stores it.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import android.util.Log;

import androidx.annotation.Nullable;

import com.yy.mobile.model.StateAction;

import java.util.List;

/**
 * Interceptors 信息
 *
 */
public class YYState_InterceptorsAction implements StateAction {
    private static final String TAG = "YYState_InterceptorsAction";

    private final List interceptors;

    public YYState_InterceptorsAction(List interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * getInterceptors.
     */
    @Nullable
    public List getInterceptors() {
        // Only logs on null; the null is still returned.
        if(interceptors == null){
            Log.d(TAG, "getInterceptors will return null.");
        }
        return interceptors;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_InterceptorsAction";
    }
}
