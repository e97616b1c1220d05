/*
 * A StateAction wrapping a single int set in the constructor. Any int is accepted, since no range
 * or allowed set is checked here.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_LaunchFromTypeAction implements StateAction {
    private static final String actionSimpleName = "YYState_LaunchFromTypeAction";
    private final int launchFromType;

    public YYState_LaunchFromTypeAction(int launchFromType) {
        this.launchFromType = launchFromType;
    }

    public int getLaunchFromType() {
        return launchFromType;
    }

    @Override
    public String getActionTypeName() {
        // Builds the fully qualified class name from the package prefix and the constant.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
