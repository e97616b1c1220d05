/*
 * Applies a young-dialog-finished action to HomePageState. reduce casts its arguments and calls
 * applyYoungDialogFinished, which builds a new state only when the flag changes.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_YoungDialogFinishedAction;

/**
 * Reducer for HomePageState_YoungDialogFinishedAction. reduce casts without checking the action type.
 */
public class HomePageState_YoungDialogFinishedReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyYoungDialogFinished((HomePageState_YoungDialogFinishedAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_YoungDialogFinishedAction> getActionClass() {
        return HomePageState_YoungDialogFinishedAction.class;
    }

    public HomePageState applyYoungDialogFinished(HomePageState_YoungDialogFinishedAction action, HomePageState oldState) {
        synchronized (HomePageState_YoungDialogFinishedReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                // A null action returns oldState, so callers can compare the result by identity.
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isYoungDialogFinished() == action.isYoungDialogFinished()) {
                // Example: the stored flag is true and the action is true, so the same state is
                // returned; with an action of false a new state is built.
                return newState;
            }
            // Builder from the old state, with only the young-dialog-finished flag changed.
            return new HomePageState.Builder(newState).setYoungDialogFinished(action.isYoungDialogFinished()).createState();
        }
    }
}
