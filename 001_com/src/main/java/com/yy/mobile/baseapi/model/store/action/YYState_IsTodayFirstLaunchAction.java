/*
 * Wraps one boolean for a StateAction. The final field makes each instance read-only once
 * constructed, and getTodayFirstLaunch returns that value.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_IsTodayFirstLaunchAction implements StateAction {
    private static final String actionSimpleName = "YYState_IsTodayFirstLaunchAction";
    private final boolean todayFirstLaunch;

    public YYState_IsTodayFirstLaunchAction(boolean todayFirstLaunch) {
        this.todayFirstLaunch = todayFirstLaunch;
    }

    public boolean getTodayFirstLaunch() {
        return todayFirstLaunch;
    }

    @Override
    public String getActionTypeName() {
        // Joins the package string and actionSimpleName into the class's full name, identical for
        // all instances.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
