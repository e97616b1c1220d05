/*
 * Applies a view-pager-current-item action to HomePageState. reduce casts its arguments and calls
 * applyViewPagerCurItem, which skips building a new state when the item is the same as the one
 * stored.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_ViewPagerCurItemAction;

/**
 * Reducer for HomePageState_ViewPagerCurItemAction. reduce casts without checking the action type.
 */
public class HomePageState_ViewPagerCurItemReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyViewPagerCurItem((HomePageState_ViewPagerCurItemAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_ViewPagerCurItemAction> getActionClass() {
        return HomePageState_ViewPagerCurItemAction.class;
    }

    public HomePageState applyViewPagerCurItem(HomePageState_ViewPagerCurItemAction action, HomePageState oldState) {
        // Serialised per reducer class only; each reducer has its own lock.
        synchronized (HomePageState_ViewPagerCurItemReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getViewPagerCurItem() == action.getViewPagerCurItem()) {
                // Example: if the stored item is 2 and the action carries 2, oldState is returned;
                // if it carries 3, a new state is built.
                return newState;
            }
            // The Builder copies from the old state, and only the current item is set.
            return new HomePageState.Builder(newState).setViewPagerCurItem(action.getViewPagerCurItem()).createState();
        }
    }
}
