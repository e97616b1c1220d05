/*
 * Applies a home-fragment-state action to HomePageState. reduce casts its arguments to the
 * concrete types and calls applyHomeFragmentState, which keeps the old state object unless the
 * value differs.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_HomeFragmentStateAction;

/**
 * Reducer for HomePageState_HomeFragmentStateAction. reduce casts without checking the action type.
 */
public class HomePageState_HomeFragmentStateReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyHomeFragmentState((HomePageState_HomeFragmentStateAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_HomeFragmentStateAction> getActionClass() {
        // Names the action class that reduce casts to, so the two must match.
        return HomePageState_HomeFragmentStateAction.class;
    }

    public HomePageState applyHomeFragmentState(HomePageState_HomeFragmentStateAction action, HomePageState oldState) {
        synchronized (HomePageState_HomeFragmentStateReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getHomeFragmentState() == action.getHomeFragmentState()) {
                // For object values == tests identity, so a different FragmentState object with
                // the same content still gives a new state.
                return newState;
            }
            // A Builder seeded from the old state, with only the home fragment state set.
            return new HomePageState.Builder(newState).setHomeFragmentState(action.getHomeFragmentState()).createState();
        }
    }
}
