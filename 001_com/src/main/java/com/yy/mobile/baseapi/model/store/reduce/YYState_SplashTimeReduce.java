/*
 * Replaces the SplashTime field of a YYState with the value from a YYState_SplashTimeAction
 * through applySplashTime. That method returns the old state object itself when the action is null
 * or carries an equal value.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_SplashTimeAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_SplashTimeReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applySplashTime((YYState_SplashTimeAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_SplashTimeAction> getActionClass() {
        return YYState_SplashTimeAction.class;
    }

    public YYState applySplashTime(YYState_SplashTimeAction action, YYState oldState) {
        synchronized (YYState_SplashTimeReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // oldState must be non-null here. An equal value skips the builder, so no new state
            // object is created.
            if (newState.getSplashTime() == action.getSplashTime()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setSplashTime(action.getSplashTime());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
