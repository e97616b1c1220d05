/*
 * Applies a YYState_ChannelDataAction to YYState. applyChannelData returns oldState for a null
 * action or an identical value, and otherwise a new state built from oldState with the channel
 * data replaced.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelDataAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_ChannelDataAction. reduce casts without checking the action type.
 */
public class YYState_ChannelDataReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyChannelData((YYState_ChannelDataAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_ChannelDataAction> getActionClass() {
        return YYState_ChannelDataAction.class;
    }

    public YYState applyChannelData(YYState_ChannelDataAction action, YYState oldState) {
        // The class-level lock makes calls to this reducer run one at a time.
        synchronized (YYState_ChannelDataReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getChannelData() == action.getChannelData()) {
                return newState;
            }
            // The check above uses ==, so if the channel data is an object, an equal but separate
            // instance passes it and still produces a new state.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setChannelData(action.getChannelData());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
