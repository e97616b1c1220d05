/*
 * Updates the logged-in count in YYState: applyLoginedCount, reached through reduce's casts, keeps
 * oldState for a null action or an equal count and otherwise builds a state from oldState with the
 * action's count.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_LoginedCountAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_LoginedCountAction. reduce casts without checking the action type.
 */
public class YYState_LoginedCountReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyLoginedCount((YYState_LoginedCountAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_LoginedCountAction> getActionClass() {
        return YYState_LoginedCountAction.class;
    }

    public YYState applyLoginedCount(YYState_LoginedCountAction action, YYState oldState) {
        synchronized (YYState_LoginedCountReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getLoginedCount() == action.getLoginedCount()) {
                return newState;
            }
            // Example: stored count 3 and action count 4 reach here and give a new state with 4;
            // an action count of 3 returned oldState above. The count is set, not added to.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setLoginedCount(action.getLoginedCount());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
