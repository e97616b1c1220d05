/*
 * Holds a single boolean for a StateAction in a final field, returned unchanged by
 * getCloseChannelLivingLayout.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_closeChannelLivingLayoutAction implements StateAction {
    private static final String actionSimpleName = "YYState_closeChannelLivingLayoutAction";
    private final boolean closeChannelLivingLayout;

    public YYState_closeChannelLivingLayoutAction(boolean closeChannelLivingLayout) {
        this.closeChannelLivingLayout = closeChannelLivingLayout;
    }

    public boolean getCloseChannelLivingLayout() {
        return closeChannelLivingLayout;
    }

    @Override
    public String getActionTypeName() {
        // Joins the package string with actionSimpleName, whose lowercase start matches the class
        // name exactly.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
