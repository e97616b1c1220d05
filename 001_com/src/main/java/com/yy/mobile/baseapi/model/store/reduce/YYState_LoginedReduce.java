/*
 * Sets the logged-in flag of YYState: reduce hands the cast action and state to applyLogined,
 * which returns oldState when the action is null or matches the flag, and otherwise a state
 * rebuilt from oldState with only that flag changed.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_LoginedAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_LoginedAction. reduce casts without checking the action type.
 */
public class YYState_LoginedReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyLogined((YYState_LoginedAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_LoginedAction> getActionClass() {
        return YYState_LoginedAction.class;
    }

    public YYState applyLogined(YYState_LoginedAction action, YYState oldState) {
        // Every instance of this reducer shares the class lock, so concurrent applies of it wait
        // for each other in turn.
        synchronized (YYState_LoginedReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isLogined() == action.getLogined()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setLogined(action.getLogined());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
