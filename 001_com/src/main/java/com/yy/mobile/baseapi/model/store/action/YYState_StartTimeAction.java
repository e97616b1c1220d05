/*
 * Holds a long in a final field as a StateAction payload and returns it unchanged through
 * getStartTime.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_StartTimeAction implements StateAction {
    private static final String actionSimpleName = "YYState_StartTimeAction";
    private final long startTime;

    public YYState_StartTimeAction(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getActionTypeName() {
        // Same string for every instance, derived from the simple-name constant.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
