/*
 * Replaces the new hot rank value in YYState: applyNewHotRankValue, called through reduce's casts,
 * returns oldState for a null action or an equal value and otherwise a state built from oldState
 * with the action's value.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_NewHotRankValueAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_NewHotRankValueAction. reduce casts without checking the action type.
 */
public class YYState_NewHotRankValueReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyNewHotRankValue((YYState_NewHotRankValueAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_NewHotRankValueAction> getActionClass() {
        return YYState_NewHotRankValueAction.class;
    }

    public YYState applyNewHotRankValue(YYState_NewHotRankValueAction action, YYState oldState) {
        // Applies of this reducer run one at a time under its class lock.
        synchronized (YYState_NewHotRankValueReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getNewHotRankValue() == action.getNewHotRankValue()) {
                return newState;
            }
            // Example: stored 5 and an action with 7 give a new state holding 7 with the other
            // fields from oldState; an action with 5 returned oldState itself.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setNewHotRankValue(action.getNewHotRankValue());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
