/*
 * Updates the StartUpState field of a YYState from a YYState_StartUpStateAction. applyStartUpState
 * does the work under a class-level lock, and reduce only adapts the untyped Reducer signature.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_StartUpStateAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_StartUpStateReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyStartUpState((YYState_StartUpStateAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_StartUpStateAction> getActionClass() {
        return YYState_StartUpStateAction.class;
    }

    public YYState applyStartUpState(YYState_StartUpStateAction action, YYState oldState) {
        synchronized (YYState_StartUpStateReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // Returning the same instance for an equal value means a repeated action builds no new
            // state object.
            if (newState.getStartUpState() == action.getStartUpState()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            // Only StartUpState is set on the builder seeded from the current state.
            newStateBuilder.setStartUpState(action.getStartUpState());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
