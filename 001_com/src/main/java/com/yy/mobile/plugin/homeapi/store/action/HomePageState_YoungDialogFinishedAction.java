/*
 * Carries one boolean for HomePageState's young-mode dialog finished flag. The value is fixed at
 * construction.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import com.yy.mobile.model.StateAction;

public class HomePageState_YoungDialogFinishedAction implements StateAction {

    private static final String TAG = "HomePageState_YoungDialogFinishedAction";

    private final boolean youngDialogFinished;

    public HomePageState_YoungDialogFinishedAction(boolean youngDialogFinished) {
        this.youngDialogFinished = youngDialogFinished;
    }

    public boolean isYoungDialogFinished() {
        return this.youngDialogFinished;
    }

    @Override
    public String getActionTypeName() {
        // The type name is a literal copy of the class's full name, so it must be edited along
        // with the class.
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_YoungDialogFinishedAction";
    }

}
