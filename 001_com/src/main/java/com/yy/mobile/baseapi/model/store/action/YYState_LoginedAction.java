/*
 * A StateAction carrying one boolean, set once by the constructor and returned by getLogined.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_LoginedAction implements StateAction {
    private static final String actionSimpleName = "YYState_LoginedAction";
    private final boolean logined;

    public YYState_LoginedAction(boolean logined) {
        this.logined = logined;
    }

    public boolean getLogined() {
        return logined;
    }

    @Override
    public String getActionTypeName() {
        // Gives the same fully qualified class name for every instance.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
