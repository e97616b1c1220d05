/*
 * Sets the outside-live-join-channel flag of YYState: reduce casts its arguments and passes them
 * to applyOutsideLiveJoinChannel, which returns oldState itself for a null action or an equal
 * flag, and otherwise a state rebuilt from oldState with only that flag changed.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_OutsideLiveJoinChannelAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_OutsideLiveJoinChannelAction. reduce casts without checking the action type.
 */
public class YYState_OutsideLiveJoinChannelReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyOutsideLiveJoinChannel((YYState_OutsideLiveJoinChannelAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_OutsideLiveJoinChannelAction> getActionClass() {
        return YYState_OutsideLiveJoinChannelAction.class;
    }

    public YYState applyOutsideLiveJoinChannel(YYState_OutsideLiveJoinChannelAction action, YYState oldState) {
        // The lock is this class's object, so applies through any instance of this reducer are
        // serialized, while other reducers' applies are not held back by it.
        synchronized (YYState_OutsideLiveJoinChannelReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isOutsideLiveJoinChannel() == action.getOutsideLiveJoinChannel()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setOutsideLiveJoinChannel(action.getOutsideLiveJoinChannel());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
