/*
 * Immutable event value holding a uid, a success flag and a message, all set once in the
 * constructor and returned unchanged by the getters.
 */
package com.yy.mobile.plugin.main.events;

/**
 * The result of subscription.
 *
 */
public final class ISubscribeClient_onSubscribeResult_EventArgs {
    public ISubscribeClient_onSubscribeResult_EventArgs(long uid, boolean success, String message) {
        this.uid = uid;
        this.success = success;
        this.message = message;
    }

    public long getUid() {
        return uid;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    private final long uid;
    private final boolean success;
    private final String message;
}
