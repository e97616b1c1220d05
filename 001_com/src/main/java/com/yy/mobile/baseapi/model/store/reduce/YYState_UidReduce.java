/*
 * Replaces the Uid held in a YYState with the one in a YYState_UidAction, and returns a newly
 * built state only when the two values differ.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_UidAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_UidReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyUid((YYState_UidAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_UidAction> getActionClass() {
        return YYState_UidAction.class;
    }

    public YYState applyUid(YYState_UidAction action, YYState oldState) {
        // The whole body runs under a lock on this class. oldState must be non-null whenever the
        // action is non-null, because its getUid is called without a check.
        synchronized (YYState_UidReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            if (newState.getUid() == action.getUid()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setUid(action.getUid());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
