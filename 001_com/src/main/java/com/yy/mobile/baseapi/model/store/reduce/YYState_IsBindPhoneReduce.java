/*
 * Sets the bind-phone flag of YYState: reduce forwards the cast action and state to
 * applyIsBindPhone, whose result is either the very oldState object, for a null action or an equal
 * flag, or a state rebuilt from it with only this flag changed.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_IsBindPhoneAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_IsBindPhoneAction. reduce casts without checking the action type.
 */
public class YYState_IsBindPhoneReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyIsBindPhone((YYState_IsBindPhoneAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_IsBindPhoneAction> getActionClass() {
        return YYState_IsBindPhoneAction.class;
    }

    public YYState applyIsBindPhone(YYState_IsBindPhoneAction action, YYState oldState) {
        synchronized (YYState_IsBindPhoneReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isBindPhone() == action.getBindPhone()) {
                return newState;
            }
            // Because the check above reads oldState, a non-null action needs a non-null oldState;
            // the builder then starts from oldState's other fields.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setBindPhone(action.getBindPhone());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
