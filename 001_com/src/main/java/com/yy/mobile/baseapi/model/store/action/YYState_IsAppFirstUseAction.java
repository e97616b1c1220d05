/*
 * Stores one boolean as a StateAction payload and reads it back unchanged through getAppFirstUse.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_IsAppFirstUseAction implements StateAction {
    private static final String actionSimpleName = "YYState_IsAppFirstUseAction";
    private final boolean appFirstUse;

    public YYState_IsAppFirstUseAction(boolean appFirstUse) {
        this.appFirstUse = appFirstUse;
    }

    public boolean getAppFirstUse() {
        return appFirstUse;
    }

    @Override
    public String getActionTypeName() {
        // The literal prefix plus actionSimpleName must match the real package and class for this
        // string to equal the class's full name.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
