/*
 * Applies a YYState_ChannelStateAction to YYState through applyChannelState. It returns oldState
 * for a null action or an unchanged channel state, and otherwise a newly built YYState carrying
 * the action's channel state.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_ChannelStateAction. reduce casts without checking the action type.
 */
public class YYState_ChannelStateReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        // reduce only casts and delegates, so its contract is that of applyChannelState.
        return applyChannelState((YYState_ChannelStateAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_ChannelStateAction> getActionClass() {
        return YYState_ChannelStateAction.class;
    }

    public YYState applyChannelState(YYState_ChannelStateAction action, YYState oldState) {
        synchronized (YYState_ChannelStateReduce.class) {
            YYState newState = oldState;
            // oldState may be null only when action is null; past this check getChannelState is
            // called on it.
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getChannelState() == action.getChannelState()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setChannelState(action.getChannelState());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
