/*
 * Holds one long in a final field for a StateAction and returns it as given through
 * getLastLoginUid.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_LastLoginUidAction implements StateAction {
    private static final String actionSimpleName = "YYState_LastLoginUidAction";
    private final long lastLoginUid;

    public YYState_LastLoginUidAction(long lastLoginUid) {
        this.lastLoginUid = lastLoginUid;
    }

    public long getLastLoginUid() {
        return lastLoginUid;
    }

    @Override
    public String getActionTypeName() {
        // The prefix literal must be kept in step with the package declaration above for the name
        // to stay accurate.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
