/*
 * Applies a YYState_CoverInstallAction to YYState. applyCoverInstall keeps oldState when the
 * action is null or already matches the current CoverInstall flag, and otherwise rebuilds the
 * state with the action's flag.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_CoverInstallAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_CoverInstallAction. reduce casts without checking the action type.
 */
public class YYState_CoverInstallReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyCoverInstall((YYState_CoverInstallAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_CoverInstallAction> getActionClass() {
        return YYState_CoverInstallAction.class;
    }

    public YYState applyCoverInstall(YYState_CoverInstallAction action, YYState oldState) {
        synchronized (YYState_CoverInstallReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isCoverInstall() == action.getCoverInstall()) {
                return newState;
            }
            // Example: isCoverInstall true and an action carrying false rebuild the state with
            // false. Every other field is left to the builder made from oldState.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setCoverInstall(action.getCoverInstall());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
