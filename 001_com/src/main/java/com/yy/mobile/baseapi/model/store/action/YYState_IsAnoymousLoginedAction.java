/*
 * Carries one boolean in a final field, so the action cannot change after it is built;
 * getAnoymousLogined returns that value.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_IsAnoymousLoginedAction implements StateAction {
    private static final String actionSimpleName = "YYState_IsAnoymousLoginedAction";
    private final boolean anoymousLogined;

    public YYState_IsAnoymousLoginedAction(boolean anoymousLogined) {
        this.anoymousLogined = anoymousLogined;
    }

    public boolean getAnoymousLogined() {
        return anoymousLogined;
    }

    @Override
    public String getActionTypeName() {
        // Concatenation yields the fully qualified class name, which is the same whichever boolean
        // the instance holds.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
