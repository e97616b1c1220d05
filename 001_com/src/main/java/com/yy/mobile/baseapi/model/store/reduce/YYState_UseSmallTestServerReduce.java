/*
 * Applies a YYState_UseSmallTestServerAction to a YYState: reduce casts both arguments, and
 * applyUseSmallTestServer returns the old state object for a null action or an unchanged flag.
 * Otherwise it returns a newly built state.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_UseSmallTestServerReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        // Wrong argument types throw ClassCastException here.
        return applyUseSmallTestServer((YYState_UseSmallTestServerAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_UseSmallTestServerAction> getActionClass() {
        return YYState_UseSmallTestServerAction.class;
    }

    public YYState applyUseSmallTestServer(YYState_UseSmallTestServerAction action, YYState oldState) {
        synchronized (YYState_UseSmallTestServerReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // If the stored flag is false and the action carries true, this check fails and a new
            // state with true is built.
            if (newState.isUseSmallTestServer() == action.getUseSmallTestServer()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setUseSmallTestServer(action.getUseSmallTestServer());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
