/*
 * Turns a YYState_StartTypeAction into an updated YYState: reduce casts its arguments and forwards
 * them to applyStartType. That method returns oldState unchanged for a null action or an equal
 * StartType, and a newly built state otherwise.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_StartTypeAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_StartTypeReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyStartType((YYState_StartTypeAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_StartTypeAction> getActionClass() {
        return YYState_StartTypeAction.class;
    }

    public YYState applyStartType(YYState_StartTypeAction action, YYState oldState) {
        synchronized (YYState_StartTypeReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // The old state is read without a null check, so callers must pass a non-null oldState
            // whenever the action is non-null.
            if (newState.getStartType() == action.getStartType()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setStartType(action.getStartType());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
