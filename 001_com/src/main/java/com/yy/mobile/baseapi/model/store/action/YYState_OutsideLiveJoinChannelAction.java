/*
 * Carries a single boolean for a StateAction. It is stored in a final field and read back through
 * getOutsideLiveJoinChannel without any other logic.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_OutsideLiveJoinChannelAction implements StateAction {
    private static final String actionSimpleName = "YYState_OutsideLiveJoinChannelAction";
    private final boolean outsideLiveJoinChannel;

    public YYState_OutsideLiveJoinChannelAction(boolean outsideLiveJoinChannel) {
        this.outsideLiveJoinChannel = outsideLiveJoinChannel;
    }

    public boolean getOutsideLiveJoinChannel() {
        return outsideLiveJoinChannel;
    }

    @Override
    public String getActionTypeName() {
        // Concatenates the package string with the simple-name constant, producing the fully
        // qualified class name.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
