/*
 * Carries one boolean for a StateAction, fixed in the constructor and read back through its
 * getter, together with a type name that identifies the action.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_AfterPrivacyAndPermissionAction implements StateAction {
    private static final String actionSimpleName = "YYState_AfterPrivacyAndPermissionAction";
    private final boolean afterPrivacyAndPermission;

    public YYState_AfterPrivacyAndPermissionAction(boolean afterPrivacyAndPermission) {
        this.afterPrivacyAndPermission = afterPrivacyAndPermission;
    }

    public boolean getAfterPrivacyAndPermission() {
        return afterPrivacyAndPermission;
    }

    @Override
    public String getActionTypeName() {
        // Prefixing the package to the simple-name constant gives this class's fully qualified
        // name, so the constant has to change with any rename or move.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
