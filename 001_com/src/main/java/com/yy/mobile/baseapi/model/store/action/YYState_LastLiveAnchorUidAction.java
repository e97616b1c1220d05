/*
 * Carries a long value fixed at construction as a StateAction payload, with a type name derived
 * from the package and a simple-name literal.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_LastLiveAnchorUidAction implements StateAction {
    private static final String actionSimpleName = "YYState_LastLiveAnchorUidAction";
    private final long lastLiveAnchorUid;

    public YYState_LastLiveAnchorUidAction(long lastLiveAnchorUid) {
        this.lastLiveAnchorUid = lastLiveAnchorUid;
    }

    /**
     * Hands back the constructor argument unchanged; zero and negative values are not filtered.
     */
    public long getLastLiveAnchorUid() {
        return lastLiveAnchorUid;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
