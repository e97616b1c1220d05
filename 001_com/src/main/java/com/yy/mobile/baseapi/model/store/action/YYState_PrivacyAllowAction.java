/*
 * A StateAction whose only payload is a boolean, assigned once in the constructor and returned by
 * getPrivacyAllow.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_PrivacyAllowAction implements StateAction {
    private static final String actionSimpleName = "YYState_PrivacyAllowAction";
    private final boolean privacyAllow;

    public YYState_PrivacyAllowAction(boolean privacyAllow) {
        this.privacyAllow = privacyAllow;
    }

    public boolean getPrivacyAllow() {
        return privacyAllow;
    }

    @Override
    public String getActionTypeName() {
        // The type name is independent of the stored boolean and identical for all instances.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
