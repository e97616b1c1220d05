/*
 * Carries a new start subtype int to YYState_StartSubTypeReduce, which compares it by value with
 * the current one.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

/**
 * StartSubType 信息
 */
public class YYState_StartSubTypeAction implements StateAction {
    private static final String TAG = "YYState_StartSubTypeAction";

    private final int startSubType;

    public YYState_StartSubTypeAction(int startSubType) {
        this.startSubType = startSubType;
    }

    /**
     * getStartSubType.
     */
    public int getStartSubType() {
        return startSubType;
    }

    @Override
    public String getActionTypeName() {
        // Hard-coded qualified class name; keep it in step if the class moves.
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_StartSubTypeAction";
    }
}
