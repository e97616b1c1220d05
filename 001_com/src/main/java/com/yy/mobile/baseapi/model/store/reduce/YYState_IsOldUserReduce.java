/*
 * Applies an old-user flag action to YYState: applyIsOldUser, reached through reduce's casts,
 * keeps the same state object when the action is null or carries the current value, and else
 * builds a fresh state in which only the old-user flag differs.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_IsOldUserAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_IsOldUserAction. reduce casts without checking the action type.
 */
public class YYState_IsOldUserReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyIsOldUser((YYState_IsOldUserAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_IsOldUserAction> getActionClass() {
        return YYState_IsOldUserAction.class;
    }

    public YYState applyIsOldUser(YYState_IsOldUserAction action, YYState oldState) {
        synchronized (YYState_IsOldUserReduce.class) {
            YYState newState = oldState;
            // A null action returns oldState as is, even when oldState is itself null, since
            // nothing is read from it.
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isOldUser() == action.getOldUser()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setOldUser(action.getOldUser());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
