/*
 * Applies a YYState_BootNormalAction to YYState. applyBootNormal puts the action's flag into a new
 * state unless the action is null or the flag already matches; in those cases oldState comes back
 * as is.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_BootNormalAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_BootNormalAction. reduce casts without checking the action type.
 */
public class YYState_BootNormalReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyBootNormal((YYState_BootNormalAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_BootNormalAction> getActionClass() {
        return YYState_BootNormalAction.class;
    }

    public YYState applyBootNormal(YYState_BootNormalAction action, YYState oldState) {
        synchronized (YYState_BootNormalReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isBootNormal() == action.getBootNormal()) {
                return newState;
            }
            // Example: bootNormal false in oldState and true in the action reaches this point and
            // yields a new state holding true. A second identical action then stops at the check
            // above and returns that state.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setBootNormal(action.getBootNormal());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
