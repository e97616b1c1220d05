/*
 * A StateAction holding one boolean that is set in the constructor and returned by
 * getTryAutoLogin.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_TryAutoLoginAction implements StateAction {
    private static final String actionSimpleName = "YYState_TryAutoLoginAction";
    private final boolean tryAutoLogin;

    public YYState_TryAutoLoginAction(boolean tryAutoLogin) {
        this.tryAutoLogin = tryAutoLogin;
    }

    public boolean getTryAutoLogin() {
        return tryAutoLogin;
    }

    @Override
    public String getActionTypeName() {
        // Builds the fully qualified class name; the stored boolean plays no part in it.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
