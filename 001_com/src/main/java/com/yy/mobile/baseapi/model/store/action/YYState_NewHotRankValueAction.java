/*
 * Wraps one int, fixed at construction, as a StateAction payload returned unchanged by
 * getNewHotRankValue.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_NewHotRankValueAction implements StateAction {
    private static final String actionSimpleName = "YYState_NewHotRankValueAction";
    private final int newHotRankValue;

    public YYState_NewHotRankValueAction(int newHotRankValue) {
        this.newHotRankValue = newHotRankValue;
    }

    public int getNewHotRankValue() {
        return newHotRankValue;
    }

    @Override
    public String getActionTypeName() {
        // Built from a literal, so the name must be updated by hand if the class is renamed or
        // moved.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
