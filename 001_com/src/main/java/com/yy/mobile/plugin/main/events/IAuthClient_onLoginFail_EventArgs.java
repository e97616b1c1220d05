/*
 * Immutable event value holding a CoreError and a ThirdType, both set once in the constructor and
 * returned unchanged by the getters; neither is checked, so either may be null.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.garvato.core.CoreError;

/**
 * Login failure event that can be listened to or triggered.
 *
 */
public final class IAuthClient_onLoginFail_EventArgs {
    public IAuthClient_onLoginFail_EventArgs(CoreError error, ThirdType thirdType) {
        this.error = error;
        this.thirdType = thirdType;
    }

    public CoreError getError() {
        return error;
    }

    public ThirdType getThirdType() {
        return thirdType;
    }

    private final CoreError error;
    private final ThirdType thirdType;
}
