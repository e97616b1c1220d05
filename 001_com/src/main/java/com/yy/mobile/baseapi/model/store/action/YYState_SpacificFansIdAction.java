/*
 * Holds a String for a StateAction. Null is accepted at construction, and the getter logs it at
 * debug level before returning it.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;

public class YYState_SpacificFansIdAction implements StateAction {
    private static final String actionSimpleName = "YYState_SpacificFansIdAction";
    private final String spacificFansId;

    public YYState_SpacificFansIdAction(String spacificFansId) {
        this.spacificFansId = spacificFansId;
    }

    public String getSpacificFansId() {
        // Only null triggers the log. An empty string is not null, so it passes through silently.
        if (spacificFansId == null) {
            Log.d(actionSimpleName, "getSpacificFansId will return null.");
        }
        return spacificFansId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
