/*
 * Applies an activity-entrance-list action to HomePageState. The store gets an action and the old
 * state; reduce casts both and calls applyActivityEntranceList, which returns either the old state
 * object or a new state built from it.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_ActivityEntranceListAction;

/**
 * Reducer for HomePageState_ActivityEntranceListAction. reduce casts without checking the action type.
 */
public class HomePageState_ActivityEntranceListReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyActivityEntranceList((HomePageState_ActivityEntranceListAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_ActivityEntranceListAction> getActionClass() {
        return HomePageState_ActivityEntranceListAction.class;
    }

    public HomePageState applyActivityEntranceList(HomePageState_ActivityEntranceListAction action, HomePageState oldState) {
        // The class lock serialises calls to this reducer only; other reducers use their own
        // locks.
        synchronized (HomePageState_ActivityEntranceListReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getActivityEntranceList() == action.getActivityEntranceList()) {
                // For object values == compares references, so an equal list in a different object
                // still builds a new state.
                return newState;
            }
            // The Builder starts from the old state and only this field is set here.
            return new HomePageState.Builder(newState).setActivityEntranceList(action.getActivityEntranceList()).createState();
        }
    }
}
