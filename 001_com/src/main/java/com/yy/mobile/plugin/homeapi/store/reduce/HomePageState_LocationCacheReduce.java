/*
 * Applies a location-cache action to HomePageState. reduce casts its arguments and calls
 * applyLocationCache, which returns the old state object when the action is null or holds the same
 * value.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_LocationCacheAction;

/**
 * Reducer for HomePageState_LocationCacheAction. reduce casts without checking the action type.
 */
public class HomePageState_LocationCacheReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyLocationCache((HomePageState_LocationCacheAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_LocationCacheAction> getActionClass() {
        return HomePageState_LocationCacheAction.class;
    }

    public HomePageState applyLocationCache(HomePageState_LocationCacheAction action, HomePageState oldState) {
        // Calls on this reducer are serialised on its class object; other reducers do not share
        // this lock.
        synchronized (HomePageState_LocationCacheReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getLocationCache() == action.getLocationCache()) {
                // For object values == is a reference check, so a new cache object always builds a
                // new state.
                return newState;
            }
            // Copies from oldState through the Builder and replaces only the location cache.
            return new HomePageState.Builder(newState).setLocationCache(action.getLocationCache()).createState();
        }
    }
}
