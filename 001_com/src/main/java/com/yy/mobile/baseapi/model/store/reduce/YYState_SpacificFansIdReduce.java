/*
 * Builds a new YYState when a YYState_SpacificFansIdAction carries a different SpacificFansId
 * string, and otherwise hands back the old state object. reduce casts its untyped arguments and
 * delegates to applySpacificFansId, which compares the values under a lock on this class.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_SpacificFansIdAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_SpacificFansIdReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applySpacificFansId((YYState_SpacificFansIdAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_SpacificFansIdAction> getActionClass() {
        return YYState_SpacificFansIdAction.class;
    }

    public YYState applySpacificFansId(YYState_SpacificFansIdAction action, YYState oldState) {
        synchronized (YYState_SpacificFansIdReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // Null on both sides counts as equal. If only one side is null, the action's value,
            // null included, is written into a new state.
            if (newState.getSpacificFansId() == null && action.getSpacificFansId() == null) {
                return newState;
            }
            // Case is ignored: a stored "Abc" and an incoming "ABC" keep the old state, and "Abc"
            // stays stored.
            if (newState.getSpacificFansId() != null && action.getSpacificFansId() != null
                    && newState.getSpacificFansId().equalsIgnoreCase(action.getSpacificFansId())) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setSpacificFansId(action.getSpacificFansId());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
