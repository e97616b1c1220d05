/*
 * Carries one boolean for HomePageState's delay-plugins-loaded flag. The value is fixed at
 * construction and read back through isDelayPluginsLoaded.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import com.yy.mobile.model.StateAction;

public class HomePageState_DelayPluginsLoadedAction implements StateAction {

    private static final String TAG = "HomePageState_DelayPluginsLoadedAction";

    private final boolean delayPluginsLoaded;

    public HomePageState_DelayPluginsLoadedAction(boolean delayPluginsLoaded) {
        this.delayPluginsLoaded = delayPluginsLoaded;
    }

    public boolean isDelayPluginsLoaded() {
        return this.delayPluginsLoaded;
    }

    @Override
    public String getActionTypeName() {
        // The type name is a literal string, so it must be edited by hand if the class moves.
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_DelayPluginsLoadedAction";
    }

}
