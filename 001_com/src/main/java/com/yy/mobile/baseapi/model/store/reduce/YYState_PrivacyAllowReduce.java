/*
 * Records the privacy-allow flag in YYState: applyPrivacyAllow, reached through reduce's casts,
 * keeps oldState for a null action or an unchanged flag and otherwise builds a new state from
 * oldState with the action's flag.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_PrivacyAllowAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_PrivacyAllowAction. reduce casts without checking the action type.
 */
public class YYState_PrivacyAllowReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyPrivacyAllow((YYState_PrivacyAllowAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_PrivacyAllowAction> getActionClass() {
        return YYState_PrivacyAllowAction.class;
    }

    public YYState applyPrivacyAllow(YYState_PrivacyAllowAction action, YYState oldState) {
        // Class lock: applies of this reducer do not overlap.
        synchronized (YYState_PrivacyAllowReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isPrivacyAllow() == action.getPrivacyAllow()) {
                return newState;
            }
            // Seeding the builder with oldState carries its other fields over; reading the flag
            // above means a non-null action needs a non-null oldState.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setPrivacyAllow(action.getPrivacyAllow());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
