/*
 * Carries a new FragmentState for HomePageState's home fragment field. The value is fixed when the
 * action is built, and the getter logs before it returns null.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.FragmentState;

public class HomePageState_HomeFragmentStateAction implements StateAction {

    private static final String TAG = "HomePageState_HomeFragmentStateAction";

    private final FragmentState homeFragmentState;

    public HomePageState_HomeFragmentStateAction(FragmentState homeFragmentState) {
        this.homeFragmentState = homeFragmentState;
    }

    public FragmentState getHomeFragmentState() {
        if (this.homeFragmentState == null) {
            // The check only logs. Any code reading this action must accept a null state.
            Log.d(TAG, "getHomeFragmentState will return null.");
        }
        return this.homeFragmentState;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_HomeFragmentStateAction";
    }

}
