/*
 * Applies a welkin-config-info action to HomePageState. reduce casts its arguments and calls
 * applyWelkinConfigInfo, which returns the old state object for a null action or the same value,
 * and otherwise a new state.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_WelkinConfigInfoAction;

/**
 * Reducer for HomePageState_WelkinConfigInfoAction. reduce casts without checking the action type.
 */
public class HomePageState_WelkinConfigInfoReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyWelkinConfigInfo((HomePageState_WelkinConfigInfoAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_WelkinConfigInfoAction> getActionClass() {
        // The action class reduce expects; any other action type passed to reduce fails the cast.
        return HomePageState_WelkinConfigInfoAction.class;
    }

    public HomePageState applyWelkinConfigInfo(HomePageState_WelkinConfigInfoAction action, HomePageState oldState) {
        synchronized (HomePageState_WelkinConfigInfoReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getWelkinConfigInfo() == action.getWelkinConfigInfo()) {
                // For object values == tests references, so a newly parsed config object builds a
                // new state even if its contents are equal.
                return newState;
            }
            // Only the welkin config info is set on a Builder started from oldState.
            return new HomePageState.Builder(newState).setWelkinConfigInfo(action.getWelkinConfigInfo()).createState();
        }
    }
}
