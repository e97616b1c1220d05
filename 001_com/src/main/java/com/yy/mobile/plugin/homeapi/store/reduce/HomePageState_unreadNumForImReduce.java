/*
 * Applies an unread-IM-count action to HomePageState. reduce casts its arguments and calls
 * applyUnreadNumForIm, which keeps the old state object when the count is the same.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_unreadNumForImAction;

/**
 * Reducer for HomePageState_unreadNumForImAction. reduce casts without checking the action type.
 */
public class HomePageState_unreadNumForImReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyUnreadNumForIm((HomePageState_unreadNumForImAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_unreadNumForImAction> getActionClass() {
        return HomePageState_unreadNumForImAction.class;
    }

    public HomePageState applyUnreadNumForIm(HomePageState_unreadNumForImAction action, HomePageState oldState) {
        synchronized (HomePageState_unreadNumForImReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                // A null action leaves the state as it is and returns the same instance.
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getUnreadNumForIm() == action.getUnreadNumForIm()) {
                // Example: a stored count of 5 and an action count of 5 return oldState; an action
                // count of 6 builds a new state.
                return newState;
            }
            // Only the unread count is set on a Builder from the old state.
            return new HomePageState.Builder(newState).setUnreadNumForIm(action.getUnreadNumForIm()).createState();
        }
    }
}
