/*
 * Applies a delay-plugins-loaded action to HomePageState. reduce casts its arguments and hands
 * them to applyDelayPluginsLoaded, which gives back the same state object when nothing changes.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_DelayPluginsLoadedAction;

/**
 * Reducer for HomePageState_DelayPluginsLoadedAction. reduce casts without checking the action type.
 */
public class HomePageState_DelayPluginsLoadedReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyDelayPluginsLoaded((HomePageState_DelayPluginsLoadedAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_DelayPluginsLoadedAction> getActionClass() {
        return HomePageState_DelayPluginsLoadedAction.class;
    }

    public HomePageState applyDelayPluginsLoaded(HomePageState_DelayPluginsLoadedAction action, HomePageState oldState) {
        synchronized (HomePageState_DelayPluginsLoadedReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                // A null action leaves the state untouched and returns the same instance.
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isDelayPluginsLoaded() == action.isDelayPluginsLoaded()) {
                // Example: old value false with action false returns oldState, but action true
                // builds a new state.
                return newState;
            }
            // Only the delay-plugins-loaded field is set on a Builder that starts from the old
            // state.
            return new HomePageState.Builder(newState).setDelayPluginsLoaded(action.isDelayPluginsLoaded()).createState();
        }
    }
}
