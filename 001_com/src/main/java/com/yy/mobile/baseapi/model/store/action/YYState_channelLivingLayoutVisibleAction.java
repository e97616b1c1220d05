/*
 * Carries one boolean for a StateAction, fixed at construction. The simple name keeps the class's
 * lowercase first letter, so the two still match.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_channelLivingLayoutVisibleAction implements StateAction {
    private static final String actionSimpleName = "YYState_channelLivingLayoutVisibleAction";
    private final boolean channelLivingLayoutVisible;

    public YYState_channelLivingLayoutVisibleAction(boolean channelLivingLayoutVisible) {
        this.channelLivingLayoutVisible = channelLivingLayoutVisible;
    }

    public boolean getChannelLivingLayoutVisible() {
        return channelLivingLayoutVisible;
    }

    @Override
    public String getActionTypeName() {
        // Returns the package-qualified class name, built from the literal constant rather than
        // from reflection.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
