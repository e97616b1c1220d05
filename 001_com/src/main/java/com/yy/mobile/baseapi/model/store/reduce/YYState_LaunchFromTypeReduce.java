/*
 * Changes the launch-from type held in YYState: applyLaunchFromType, called through reduce's
 * casts, returns oldState itself when the action is null or names the same type as stored, and
 * otherwise a state rebuilt from oldState with only that type replaced.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_LaunchFromTypeAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_LaunchFromTypeAction. reduce casts without checking the action type.
 */
public class YYState_LaunchFromTypeReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyLaunchFromType((YYState_LaunchFromTypeAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_LaunchFromTypeAction> getActionClass() {
        return YYState_LaunchFromTypeAction.class;
    }

    public YYState applyLaunchFromType(YYState_LaunchFromTypeAction action, YYState oldState) {
        synchronized (YYState_LaunchFromTypeReduce.class) {
            YYState newState = oldState;
            // With no action there is nothing to apply, so oldState is returned without being
            // read.
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getLaunchFromType() == action.getLaunchFromType()) {
                return newState;
            }
            // The new state differs from oldState in the launch type alone.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setLaunchFromType(action.getLaunchFromType());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
