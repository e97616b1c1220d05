/*
 * Applies a YYState_ThirdPartyLoginTypeAction by building a YYState with the action's
 * ThirdPartyLoginType via applyThirdPartyLoginType. That method keeps the old state object
 * whenever the action is null or the value already matches.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_ThirdPartyLoginTypeAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_ThirdPartyLoginTypeReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyThirdPartyLoginType((YYState_ThirdPartyLoginTypeAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_ThirdPartyLoginTypeAction> getActionClass() {
        return YYState_ThirdPartyLoginTypeAction.class;
    }

    public YYState applyThirdPartyLoginType(YYState_ThirdPartyLoginTypeAction action, YYState oldState) {
        // The lock is this class object, so concurrent calls through different instances of this
        // reducer still run one at a time.
        synchronized (YYState_ThirdPartyLoginTypeReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            if (newState.getThirdPartyLoginType() == action.getThirdPartyLoginType()) {
                return newState;
            }
            // From here on the value differs, so a builder seeded from the current state yields a
            // new object.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setThirdPartyLoginType(action.getThirdPartyLoginType());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
