/*
 * Wraps a LoginStateType for a StateAction. The constructor stores it without a null check, and
 * the getter logs a debug message when it is null before returning it.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.model.StateAction;

public class YYState_LoginStateAction implements StateAction {
    private static final String actionSimpleName = "YYState_LoginStateAction";
    private final LoginStateType loginState;

    public YYState_LoginStateAction(LoginStateType loginState) {
        this.loginState = loginState;
    }

    public LoginStateType getLoginState() {
        // A null value is only reported to the log under the simple-name tag. The caller still
        // receives null and must guard against it.
        if (loginState == null) {
            Log.d(actionSimpleName, "getLoginState will return null.");
        }
        return loginState;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
