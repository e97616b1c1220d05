/*
 * A StateAction carrying a single boolean, assigned once in the constructor and exposed through
 * getOldUser.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_IsOldUserAction implements StateAction {
    private static final String actionSimpleName = "YYState_IsOldUserAction";
    private final boolean oldUser;

    public YYState_IsOldUserAction(boolean oldUser) {
        this.oldUser = oldUser;
    }

    public boolean getOldUser() {
        return oldUser;
    }

    @Override
    public String getActionTypeName() {
        // The result does not depend on the stored boolean; it only names the action type.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
