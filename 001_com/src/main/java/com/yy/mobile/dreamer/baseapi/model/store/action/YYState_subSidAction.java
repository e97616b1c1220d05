/*
 * Carries a new subSid to YYState_subSidReduce, which builds a new state only when the value
 * differs, e.g. 7 over 7 is ignored.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

/**
 * subSid 信息
 *
 */
public class YYState_subSidAction implements StateAction {
    private static final String TAG = "YYState_subSidAction";

    private final long subSid;
    /**
     * Any long is accepted, with no range check.
     */
    public YYState_subSidAction(long subSid) {
        this.subSid = subSid;
    }

    /**
     * getSubSid.
     */
    public long getSubSid() {
        return subSid;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_subSidAction";
    }
}
