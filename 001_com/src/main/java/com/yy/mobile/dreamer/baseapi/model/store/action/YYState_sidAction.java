/*
 * Carries a new sid to YYState_sidReduce; as a primitive long it cannot be null, and 0 is an
 * ordinary value.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

/**
 * sid 信息
 *
 */
public class YYState_sidAction implements StateAction {
    private static final String TAG = "YYState_sidAction";

    private final long sid;
    /**
     * No range check; any long is accepted.
     */
    public YYState_sidAction(long sid) {
        this.sid = sid;
    }

    /**
     * getSid.
     */
    public long getSid() {
        return sid;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_sidAction";
    }
}
