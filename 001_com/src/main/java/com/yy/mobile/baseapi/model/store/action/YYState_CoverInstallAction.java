/*
 * A StateAction whose only payload is a boolean set by the constructor and returned unchanged by
 * getCoverInstall.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_CoverInstallAction implements StateAction {
    private static final String actionSimpleName = "YYState_CoverInstallAction";
    private final boolean coverInstall;

    public YYState_CoverInstallAction(boolean coverInstall) {
        this.coverInstall = coverInstall;
    }

    public boolean getCoverInstall() {
        return coverInstall;
    }

    @Override
    public String getActionTypeName() {
        // Concatenates the package prefix and the simple-name constant, giving the same string for
        // every instance.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
