/*
 * Carries a StartUpState, possibly null, to YYState_StartUpStateReduce, which keeps the current
 * state when this is the instance already stored and otherwise builds a new YYState holding it.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import android.util.Log;

import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.StartUpState;
import com.yy.mobile.model.StateAction;

/**
 * StartUpState 信息
 *
 */
public class YYState_StartUpStateAction implements StateAction {
    private static final String TAG = "YYState_StartUpStateAction";

    private final StartUpState startUpState;

    public YYState_StartUpStateAction(StartUpState startUpState) {
        this.startUpState = startUpState;
    }

    /**
     * getStartUpState.
     */
    @Nullable
    public StartUpState getStartUpState() {
        // A null here clears a stored startup state once reduced, since the reducer sets it
        // without a null check.
        if(startUpState == null){
            Log.d(TAG, "getStartUpState will return null.");
        }
        return startUpState;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_StartUpStateAction";
    }
}
