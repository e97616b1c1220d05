/*
 * Applies a YYState_closeChannelLivingLayoutAction to a YYState. It builds a new state with the
 * action's CloseChannelLivingLayout flag only when that flag differs from the stored one, and
 * returns the old state object otherwise.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_closeChannelLivingLayoutAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_closeChannelLivingLayoutReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        // A null action passes the cast and comes back as oldState unchanged.
        return applyCloseChannelLivingLayout((YYState_closeChannelLivingLayoutAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_closeChannelLivingLayoutAction> getActionClass() {
        return YYState_closeChannelLivingLayoutAction.class;
    }

    public YYState applyCloseChannelLivingLayout(YYState_closeChannelLivingLayoutAction action, YYState oldState) {
        // Each reducer locks its own class object, so this lock orders calls to this reducer only
        // and not to others.
        synchronized (YYState_closeChannelLivingLayoutReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            if (newState.isCloseChannelLivingLayout() == action.getCloseChannelLivingLayout()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setCloseChannelLivingLayout(action.getCloseChannelLivingLayout());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
