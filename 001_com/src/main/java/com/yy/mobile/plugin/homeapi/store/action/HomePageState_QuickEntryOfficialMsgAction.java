/*
 * Carries a new QuickEntryYYAtyEntity for HomePageState's official message quick entry. It is set
 * once in the constructor and read through the getter.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.garvato.core.official_activity_msg.QuickEntryYYAtyEntity;

public class HomePageState_QuickEntryOfficialMsgAction implements StateAction {

    private static final String TAG = "HomePageState_QuickEntryOfficialMsgAction";

    private final QuickEntryYYAtyEntity quickEntryOfficialMsg;

    public HomePageState_QuickEntryOfficialMsgAction(QuickEntryYYAtyEntity quickEntryOfficialMsg) {
        this.quickEntryOfficialMsg = quickEntryOfficialMsg;
    }

    public QuickEntryYYAtyEntity getQuickEntryOfficialMsg() {
        if (this.quickEntryOfficialMsg == null) {
            // Only logs. A null entity goes back to the caller unchanged, so the state can end up
            // holding null.
            Log.d(TAG, "getQuickEntryOfficialMsg will return null.");
        }
        return this.quickEntryOfficialMsg;
    }

    @Override
    public String getActionTypeName() {
        // The literal string repeats the full class name and must be changed by hand if the class
        // moves.
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_QuickEntryOfficialMsgAction";
    }

}
