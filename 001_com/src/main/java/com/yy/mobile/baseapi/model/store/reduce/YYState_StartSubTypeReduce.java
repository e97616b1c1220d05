/*
 * Applies a YYState_StartSubTypeAction to a YYState: reduce casts both arguments and calls
 * applyStartSubType, which builds a new state only when the StartSubType value differs.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_StartSubTypeAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_StartSubTypeReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyStartSubType((YYState_StartSubTypeAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_StartSubTypeAction> getActionClass() {
        return YYState_StartSubTypeAction.class;
    }

    public YYState applyStartSubType(YYState_StartSubTypeAction action, YYState oldState) {
        // Locking on the class object serializes calls made through any instance of this reducer,
        // but not calls to other reducers.
        synchronized (YYState_StartSubTypeReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            if (newState.getStartSubType() == action.getStartSubType()) {
                return newState;
            }
            // The new builder is seeded from the current state, so only StartSubType is set before
            // buildState.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setStartSubType(action.getStartSubType());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
