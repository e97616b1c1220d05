/*
 * Immutable event value holding a uid and a token, set once in the constructors and returned
 * unchanged by the getters.
 */
package com.yy.mobile.plugin.main.events;

/**
 * Login successful event that can be listened to or triggered.
 *
 */
public final class IAuthClient_onLoginSucceed_EventArgs {
    public IAuthClient_onLoginSucceed_EventArgs(long uid) {
        this.uid = uid;
        // The uid-only form stores an empty token rather than null.
        this.token = "";
    }

    public IAuthClient_onLoginSucceed_EventArgs(long uid, java.lang.String token) {
        this.uid = uid;
        this.token = token;
    }

    public long getUid() {
        return uid;
    }
    public String getToken() {return token;}

    private final long uid;

    private final String token;
}
