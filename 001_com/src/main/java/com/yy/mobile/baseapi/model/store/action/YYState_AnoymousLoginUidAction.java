/*
 * Wraps one long value, fixed at construction, as a StateAction whose type name is built from the
 * package and a literal copy of the class name.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_AnoymousLoginUidAction implements StateAction {
    private static final String actionSimpleName = "YYState_AnoymousLoginUidAction";
    private final long anoymousLoginUid;

    public YYState_AnoymousLoginUidAction(long anoymousLoginUid) {
        this.anoymousLoginUid = anoymousLoginUid;
    }

    /**
     * Returns the stored value as it was given; no range is checked, so zero or negative values
     * pass through.
     */
    public long getAnoymousLoginUid() {
        return anoymousLoginUid;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
