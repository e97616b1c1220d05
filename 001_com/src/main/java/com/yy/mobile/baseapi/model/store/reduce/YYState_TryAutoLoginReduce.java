/*
 * Sets the TryAutoLogin flag of a YYState from a YYState_TryAutoLoginAction. reduce casts the
 * untyped arguments, and applyTryAutoLogin builds a new state only when the flag changes.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_TryAutoLoginAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_TryAutoLoginReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        // A null action passes the cast and ends up returning oldState.
        return applyTryAutoLogin((YYState_TryAutoLoginAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_TryAutoLoginAction> getActionClass() {
        return YYState_TryAutoLoginAction.class;
    }

    public YYState applyTryAutoLogin(YYState_TryAutoLoginAction action, YYState oldState) {
        synchronized (YYState_TryAutoLoginReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // The state side is read with isTryAutoLogin and the action side with getTryAutoLogin.
            // Equal flags, such as true against true, return oldState itself.
            if (newState.isTryAutoLogin() == action.getTryAutoLogin()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setTryAutoLogin(action.getTryAutoLogin());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
