/*
 * A StateAction carrying one int set by the constructor. Any int passes, since nothing here
 * restricts the value.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_StartSubTypeAction implements StateAction {
    private static final String actionSimpleName = "YYState_StartSubTypeAction";
    private final int startSubType;

    public YYState_StartSubTypeAction(int startSubType) {
        this.startSubType = startSubType;
    }

    public int getStartSubType() {
        return startSubType;
    }

    @Override
    public String getActionTypeName() {
        // Joins the package prefix and actionSimpleName into the full class name.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
