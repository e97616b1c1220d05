/*
 * Moves the login state held in YYState: reduce casts and forwards to applyLoginState, which
 * answers with oldState for a null action or the same login state, and otherwise with a new state
 * rebuilt from oldState carrying the action's login state.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_LoginStateAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_LoginStateAction. reduce casts without checking the action type.
 */
public class YYState_LoginStateReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyLoginState((YYState_LoginStateAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_LoginStateAction> getActionClass() {
        return YYState_LoginStateAction.class;
    }

    public YYState applyLoginState(YYState_LoginStateAction action, YYState oldState) {
        // Class-level locking means applies of this reducer never overlap, across all of its
        // instances.
        synchronized (YYState_LoginStateReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getLoginState() == action.getLoginState()) {
                return newState;
            }
            // The other fields start from oldState's values.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setLoginState(action.getLoginState());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
