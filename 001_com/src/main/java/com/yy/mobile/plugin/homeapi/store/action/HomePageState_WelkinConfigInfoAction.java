/*
 * Carries a new WelkinConfigInfo for HomePageState. The value is set once and read through the
 * getter.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.garvato.core.live.livedata.WelkinConfigInfo;

public class HomePageState_WelkinConfigInfoAction implements StateAction {

    private static final String TAG = "HomePageState_WelkinConfigInfoAction";

    private final WelkinConfigInfo welkinConfigInfo;

    public HomePageState_WelkinConfigInfoAction(WelkinConfigInfo welkinConfigInfo) {
        this.welkinConfigInfo = welkinConfigInfo;
    }

    public WelkinConfigInfo getWelkinConfigInfo() {
        // Null is logged at debug level and then returned, so a null config reaches whoever reads
        // this action.
        if (this.welkinConfigInfo == null) {
            Log.d(TAG, "getWelkinConfigInfo will return null.");
        }
        return this.welkinConfigInfo;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_WelkinConfigInfoAction";
    }

}
