/*
 * Applies a main-activity-class action to HomePageState. reduce casts its arguments and calls
 * applyMainActivityClass, which returns either the same old state object or a new one built from
 * it.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_MainActivityClassAction;

/**
 * Reducer for HomePageState_MainActivityClassAction. reduce casts without checking the action type.
 */
public class HomePageState_MainActivityClassReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyMainActivityClass((HomePageState_MainActivityClassAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_MainActivityClassAction> getActionClass() {
        return HomePageState_MainActivityClassAction.class;
    }

    public HomePageState applyMainActivityClass(HomePageState_MainActivityClassAction action, HomePageState oldState) {
        synchronized (HomePageState_MainActivityClassReduce.class) {
            HomePageState newState = oldState;
            // With a null action nothing is applied and oldState comes back as it was.
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getMainActivityClass() == action.getMainActivityClass()) {
                // For object values == compares references, so the same Class reference given
                // again keeps oldState.
                return newState;
            }
            // Only the main activity class changes; the Builder starts from the old state.
            return new HomePageState.Builder(newState).setMainActivityClass(action.getMainActivityClass()).createState();
        }
    }
}
