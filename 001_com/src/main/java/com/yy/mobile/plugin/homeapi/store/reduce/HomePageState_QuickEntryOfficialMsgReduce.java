/*
 * Applies a quick-entry-official-message action to HomePageState. reduce casts both arguments and
 * calls applyQuickEntryOfficialMsg, which builds a new state only when the value differs from the
 * one held.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_QuickEntryOfficialMsgAction;

/**
 * Reducer for HomePageState_QuickEntryOfficialMsgAction. reduce casts without checking the action type.
 */
public class HomePageState_QuickEntryOfficialMsgReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyQuickEntryOfficialMsg((HomePageState_QuickEntryOfficialMsgAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_QuickEntryOfficialMsgAction> getActionClass() {
        return HomePageState_QuickEntryOfficialMsgAction.class;
    }

    public HomePageState applyQuickEntryOfficialMsg(HomePageState_QuickEntryOfficialMsgAction action, HomePageState oldState) {
        // Lock on this reducer's class: concurrent calls to this reducer run one at a time.
        synchronized (HomePageState_QuickEntryOfficialMsgReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getQuickEntryOfficialMsg() == action.getQuickEntryOfficialMsg()) {
                // For object values == checks identity, so the same message object sent again
                // returns oldState.
                return newState;
            }
            // Builder from the old state, with only the quick-entry official message replaced.
            return new HomePageState.Builder(newState).setQuickEntryOfficialMsg(action.getQuickEntryOfficialMsg()).createState();
        }
    }
}
