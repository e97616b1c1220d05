/*
 * Applies an open-mic-status action to HomePageState. reduce casts its arguments and calls
 * applyIsOpenMicStatus, which returns the old state object unless the status changes.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_isOpenMicStatusAction;

/**
 * Reducer for HomePageState_isOpenMicStatusAction. reduce casts without checking the action type.
 */
public class HomePageState_isOpenMicStatusReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyIsOpenMicStatus((HomePageState_isOpenMicStatusAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_isOpenMicStatusAction> getActionClass() {
        return HomePageState_isOpenMicStatusAction.class;
    }

    public HomePageState applyIsOpenMicStatus(HomePageState_isOpenMicStatusAction action, HomePageState oldState) {
        // The lock is this reducer's class object, so it does not block other reducers.
        synchronized (HomePageState_isOpenMicStatusReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isOpenMicStatus() == action.isOpenMicStatus()) {
                // Example: if the state already shows the mic as open and the action says open,
                // nothing is built and oldState is returned.
                return newState;
            }
            // The builder's setter is setOpenMicStatus, while the reader is isOpenMicStatus.
            return new HomePageState.Builder(newState).setOpenMicStatus(action.isOpenMicStatus()).createState();
        }
    }
}
