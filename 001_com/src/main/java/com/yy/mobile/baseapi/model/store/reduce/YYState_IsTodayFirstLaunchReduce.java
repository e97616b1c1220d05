/*
 * Records whether this is today's first launch in YYState: reduce casts and delegates to
 * applyIsTodayFirstLaunch, which under a class-wide lock returns oldState for a null action or an
 * unchanged value and otherwise a copy made through YYState.Builder with the new value.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_IsTodayFirstLaunchAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_IsTodayFirstLaunchAction. reduce casts without checking the action type.
 */
public class YYState_IsTodayFirstLaunchReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyIsTodayFirstLaunch((YYState_IsTodayFirstLaunchAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_IsTodayFirstLaunchAction> getActionClass() {
        return YYState_IsTodayFirstLaunchAction.class;
    }

    public YYState applyIsTodayFirstLaunch(YYState_IsTodayFirstLaunchAction action, YYState oldState) {
        synchronized (YYState_IsTodayFirstLaunchReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isTodayFirstLaunch() == action.getTodayFirstLaunch()) {
                return newState;
            }
            // The builder is seeded from oldState, so the other fields start from its values and
            // only the launch flag is set from the action on the new state.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setTodayFirstLaunch(action.getTodayFirstLaunch());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
