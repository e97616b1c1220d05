/*
 * Updates the app-first-use flag held in YYState: reduce casts its arguments and hands them to
 * applyIsAppFirstUse, which returns oldState untouched when the action is null or already matches,
 * and otherwise a new state built from oldState with only this flag replaced.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_IsAppFirstUseAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_IsAppFirstUseAction. reduce casts without checking the action type.
 */
public class YYState_IsAppFirstUseReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyIsAppFirstUse((YYState_IsAppFirstUseAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_IsAppFirstUseAction> getActionClass() {
        return YYState_IsAppFirstUseAction.class;
    }

    public YYState applyIsAppFirstUse(YYState_IsAppFirstUseAction action, YYState oldState) {
        // Locking on the class object makes applies through any instance of this reducer run one
        // at a time; other reducers lock their own classes.
        synchronized (YYState_IsAppFirstUseReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isAppFirstUse() == action.getAppFirstUse()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setAppFirstUse(action.getAppFirstUse());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
