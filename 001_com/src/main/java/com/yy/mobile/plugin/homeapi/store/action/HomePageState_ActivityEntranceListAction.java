/*
 * Carries a new ActivityEntranceInfo for HomePageState. The value is fixed when the action is
 * built and is read through the getter, which logs when the value is null but still returns it.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.yy.mobile.ui.activity.ActivityEntranceInfo;

public class HomePageState_ActivityEntranceListAction implements StateAction {

    private static final String TAG = "HomePageState_ActivityEntranceListAction";

    private final ActivityEntranceInfo activityEntranceList;

    public HomePageState_ActivityEntranceListAction(ActivityEntranceInfo activityEntranceList) {
        this.activityEntranceList = activityEntranceList;
    }

    public ActivityEntranceInfo getActivityEntranceList() {
        if (this.activityEntranceList == null) {
            Log.d(TAG, "getActivityEntranceList will return null.");
        }
        return this.activityEntranceList;
    }

    @Override
    public String getActionTypeName() {
        // The type name is a literal string, so it does not follow the class if the class is
        // renamed or moved.
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_ActivityEntranceListAction";
    }

}
