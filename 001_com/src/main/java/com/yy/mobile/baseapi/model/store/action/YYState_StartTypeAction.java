/*
 * Wraps a single int for a StateAction. It is set once in the constructor and read back unchanged
 * by getStartType.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_StartTypeAction implements StateAction {
    private static final String actionSimpleName = "YYState_StartTypeAction";
    private final int startType;

    public YYState_StartTypeAction(int startType) {
        this.startType = startType;
    }

    public int getStartType() {
        return startType;
    }

    @Override
    public String getActionTypeName() {
        // Prefix plus constant yields this class's fully qualified name.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
