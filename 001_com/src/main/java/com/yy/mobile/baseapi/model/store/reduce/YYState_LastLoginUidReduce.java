/*
 * Stores the uid of the last login in YYState: reduce passes its cast arguments to
 * applyLastLoginUid, which returns the same oldState for a null action or an unchanged uid, and a
 * state built from oldState with the new uid otherwise.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_LastLoginUidAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_LastLoginUidAction. reduce casts without checking the action type.
 */
public class YYState_LastLoginUidReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyLastLoginUid((YYState_LastLoginUidAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_LastLoginUidAction> getActionClass() {
        return YYState_LastLoginUidAction.class;
    }

    public YYState applyLastLoginUid(YYState_LastLoginUidAction action, YYState oldState) {
        // The lock is this reducer's class object, so any two applies of it are serialized,
        // whichever instance runs them.
        synchronized (YYState_LastLoginUidReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getLastLoginUid() == action.getLastLoginUid()) {
                return newState;
            }
            // The other fields start from oldState's values; only the uid is replaced.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setLastLoginUid(action.getLastLoginUid());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
