/*
 * Replaces the last live anchor uid in YYState: applyLastLiveAnchorUid, called by reduce after
 * casting, hands back oldState when the action is null or equal to the stored uid, and otherwise a
 * new state rebuilt from oldState with that uid swapped in.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_LastLiveAnchorUidAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_LastLiveAnchorUidAction. reduce casts without checking the action type.
 */
public class YYState_LastLiveAnchorUidReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyLastLiveAnchorUid((YYState_LastLiveAnchorUidAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_LastLiveAnchorUidAction> getActionClass() {
        return YYState_LastLiveAnchorUidAction.class;
    }

    public YYState applyLastLiveAnchorUid(YYState_LastLiveAnchorUidAction action, YYState oldState) {
        synchronized (YYState_LastLiveAnchorUidReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getLastLiveAnchorUid() == action.getLastLiveAnchorUid()) {
                return newState;
            }
            // Example: a stored uid of 100 and an action carrying 200 skip the early returns and
            // produce a new state holding 200; an action carrying 100 returned oldState above.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setLastLiveAnchorUid(action.getLastLiveAnchorUid());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
