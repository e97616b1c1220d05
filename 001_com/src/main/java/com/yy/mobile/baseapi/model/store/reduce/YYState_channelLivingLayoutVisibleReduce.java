/*
 * Sets the ChannelLivingLayoutVisible flag of a YYState from a
 * YYState_channelLivingLayoutVisibleAction. reduce casts its untyped arguments, and
 * applyChannelLivingLayoutVisible returns either the old state object or a newly built one.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_channelLivingLayoutVisibleAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_channelLivingLayoutVisibleReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyChannelLivingLayoutVisible((YYState_channelLivingLayoutVisibleAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_channelLivingLayoutVisibleAction> getActionClass() {
        return YYState_channelLivingLayoutVisibleAction.class;
    }

    public YYState applyChannelLivingLayoutVisible(YYState_channelLivingLayoutVisibleAction action, YYState oldState) {
        synchronized (YYState_channelLivingLayoutVisibleReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // A null action has already returned by this point. Here a stored false against an
            // incoming true misses the check and leads to a new state with true.
            if (newState.isChannelLivingLayoutVisible() == action.getChannelLivingLayoutVisible()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            // The builder is seeded from the current state, so only this flag is set before
            // buildState.
            newStateBuilder.setChannelLivingLayoutVisible(action.getChannelLivingLayoutVisible());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
