/*
 * Updates the YoungModule flag of a YYState from a YYState_YoungModuleAction. applyYoungModule
 * compares the stored flag with the action's under a class-level lock and builds a new state only
 * when they differ.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_YoungModuleAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_YoungModuleReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyYoungModule((YYState_YoungModuleAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_YoungModuleAction> getActionClass() {
        // Reports the action type that the cast in reduce expects.
        return YYState_YoungModuleAction.class;
    }

    public YYState applyYoungModule(YYState_YoungModuleAction action, YYState oldState) {
        synchronized (YYState_YoungModuleReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // Equal flags return oldState itself, so a repeated action creates no new object.
            // oldState must be non-null here.
            if (newState.isYoungModule() == action.getYoungModule()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setYoungModule(action.getYoungModule());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
