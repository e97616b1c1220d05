/*
 * Applies a YYState_IsAnoymousLoginedAction to YYState. applyIsAnoymousLogined returns oldState
 * when the action is null or carries the flag already held, and otherwise a rebuilt state with the
 * new AnoymousLogined flag.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_IsAnoymousLoginedAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_IsAnoymousLoginedAction. reduce casts without checking the action type.
 */
public class YYState_IsAnoymousLoginedReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyIsAnoymousLogined((YYState_IsAnoymousLoginedAction) action, (YYState) oldState);
    }

    /**
     * Names the action type this reducer pairs with; reduce casts its argument to that type.
     */
    @Override
    public Class<YYState_IsAnoymousLoginedAction> getActionClass() {
        return YYState_IsAnoymousLoginedAction.class;
    }

    public YYState applyIsAnoymousLogined(YYState_IsAnoymousLoginedAction action, YYState oldState) {
        synchronized (YYState_IsAnoymousLoginedReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isAnoymousLogined() == action.getAnoymousLogined()) {
                return newState;
            }
            // Example: isAnoymousLogined false and an action carrying true reach this point and
            // produce a new state reporting true.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setAnoymousLogined(action.getAnoymousLogined());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
