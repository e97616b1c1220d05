/*
 * Carries a new unread IM count for HomePageState. The count is fixed when the action is built.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import com.yy.mobile.model.StateAction;

public class HomePageState_unreadNumForImAction implements StateAction {

    private static final String TAG = "HomePageState_unreadNumForImAction";

    private final int unreadNumForIm;

    /**
     * No clamping is done, so negative or very large counts are stored as given.
     */
    public HomePageState_unreadNumForImAction(int unreadNumForIm) {
        this.unreadNumForIm = unreadNumForIm;
    }

    public int getUnreadNumForIm() {
        return this.unreadNumForIm;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_unreadNumForImAction";
    }

}
