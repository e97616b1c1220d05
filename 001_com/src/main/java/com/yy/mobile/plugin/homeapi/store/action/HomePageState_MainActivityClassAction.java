/*
 * Carries the main activity class for HomePageState. The class is fixed at construction and
 * returned by the getter.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;

public class HomePageState_MainActivityClassAction implements StateAction {

    private static final String TAG = "HomePageState_MainActivityClassAction";

    /**
     * The raw Class type places no compile-time limit on which class is stored.
     */
    private final Class mainActivityClass;

    public HomePageState_MainActivityClassAction(Class mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    public Class getMainActivityClass() {
        if (this.mainActivityClass == null) {
            Log.d(TAG, "getMainActivityClass will return null.");
        }
        return this.mainActivityClass;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_MainActivityClassAction";
    }

}
