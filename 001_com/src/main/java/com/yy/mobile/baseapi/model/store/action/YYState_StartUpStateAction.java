/*
 * Carries a StartUpState reference for a StateAction. The constructor stores null as readily as
 * any value, and the getter writes a debug log in that case before returning it.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.baseapi.model.store.StartUpState;
import com.yy.mobile.model.StateAction;

public class YYState_StartUpStateAction implements StateAction {
    private static final String actionSimpleName = "YYState_StartUpStateAction";
    private final StartUpState startUpState;

    public YYState_StartUpStateAction(StartUpState startUpState) {
        this.startUpState = startUpState;
    }

    public StartUpState getStartUpState() {
        // The null check only affects logging. The stored reference is returned regardless, so a
        // null reaches the caller.
        if (startUpState == null) {
            Log.d(actionSimpleName, "getStartUpState will return null.");
        }
        return startUpState;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
