/*
 * Carries one long, fixed at construction, as a StateAction payload.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_UidAction implements StateAction {
    private static final String actionSimpleName = "YYState_UidAction";
    private final long uid;

    public YYState_UidAction(long uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored value as given, with no filtering of zero or negatives.
     */
    public long getUid() {
        return uid;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
