/*
 * Applies a YYState_AnoymousLoginUidAction to YYState through applyAnoymousLoginUid. It returns
 * oldState untouched when the action is null or carries the current AnoymousLoginUid. Otherwise it
 * returns a newly built state with just that value replaced.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_AnoymousLoginUidAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_AnoymousLoginUidAction. reduce casts without checking the action type.
 */
public class YYState_AnoymousLoginUidReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        // The casts mean a state of another type passed in by the store fails here with a
        // ClassCastException.
        return applyAnoymousLoginUid((YYState_AnoymousLoginUidAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_AnoymousLoginUidAction> getActionClass() {
        return YYState_AnoymousLoginUidAction.class;
    }

    public YYState applyAnoymousLoginUid(YYState_AnoymousLoginUidAction action, YYState oldState) {
        synchronized (YYState_AnoymousLoginUidReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getAnoymousLoginUid() == action.getAnoymousLoginUid()) {
                return newState;
            }
            // Only the AnoymousLoginUid is set on a builder made from oldState, and the result is
            // whatever buildState returns rather than oldState.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setAnoymousLoginUid(action.getAnoymousLoginUid());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
