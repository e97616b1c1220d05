/*
 * Carries one boolean for HomePageState's mic open flag. The value is set once in the constructor.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import com.yy.mobile.model.StateAction;

public class HomePageState_isOpenMicStatusAction implements StateAction {

    private static final String TAG = "HomePageState_isOpenMicStatusAction";

    private final boolean openMicStatus;

    public HomePageState_isOpenMicStatusAction(boolean openMicStatus) {
        this.openMicStatus = openMicStatus;
    }

    public boolean isOpenMicStatus() {
        return this.openMicStatus;
    }

    @Override
    public String getActionTypeName() {
        // The string keeps the class's exact spelling, including the lowercase is prefix.
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_isOpenMicStatusAction";
    }

}
