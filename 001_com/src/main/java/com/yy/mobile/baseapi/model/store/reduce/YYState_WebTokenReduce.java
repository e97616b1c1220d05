/*
 * Writes the WebToken string from a YYState_WebTokenAction into a new YYState through
 * applyWebToken. That method returns the old state object itself whenever the token would not
 * change, and reduce only casts the untyped Reducer arguments.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_WebTokenAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_WebTokenReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyWebToken((YYState_WebTokenAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_WebTokenAction> getActionClass() {
        return YYState_WebTokenAction.class;
    }

    public YYState applyWebToken(YYState_WebTokenAction action, YYState oldState) {
        // Locking on this class object serializes calls across all instances of this reducer.
        synchronized (YYState_WebTokenReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // Null on both sides is treated as equal. When only one side is null the code falls
            // through, so an action holding null clears a stored token.
            if (newState.getWebToken() == null && action.getWebToken() == null) {
                return newState;
            }
            // Tokens are matched case-sensitively, so "abc" stored and "ABC" incoming are
            // treated as different and the new token is stored.
            if (newState.getWebToken() != null && action.getWebToken() != null
                    && newState.getWebToken().equals(action.getWebToken())) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setWebToken(action.getWebToken());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
