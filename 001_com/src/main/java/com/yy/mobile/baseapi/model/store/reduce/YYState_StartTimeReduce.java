/*
 * Copies the StartTime value from a YYState_StartTimeAction into a fresh YYState via
 * applyStartTime, and returns the old state object when nothing would change.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_StartTimeAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_StartTimeReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        // A wrong runtime type for either argument throws ClassCastException here. A null action
        // passes the cast and yields oldState.
        return applyStartTime((YYState_StartTimeAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_StartTimeAction> getActionClass() {
        // Reports the single action class whose instances the cast in reduce accepts.
        return YYState_StartTimeAction.class;
    }

    public YYState applyStartTime(YYState_StartTimeAction action, YYState oldState) {
        synchronized (YYState_StartTimeReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            if (newState.getStartTime() == action.getStartTime()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setStartTime(action.getStartTime());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
