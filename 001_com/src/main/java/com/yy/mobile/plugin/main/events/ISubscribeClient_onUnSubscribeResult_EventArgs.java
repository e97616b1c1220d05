/*
 * Event value holding a uid and a success flag, plus an optional map of string extras.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

/**
 * The result of unsubscription.
 *
 */
public final class ISubscribeClient_onUnSubscribeResult_EventArgs {
    /**
     * Leaves extras unset, so getExtras returns null for events built this way.
     */
    public ISubscribeClient_onUnSubscribeResult_EventArgs(long uid, boolean success) {
        this.uid = uid;
        this.success = success;
    }

    public ISubscribeClient_onUnSubscribeResult_EventArgs(long uid, boolean success, Map<java.lang.String, java.lang.String> extras) {
        this.uid = uid;
        this.success = success;
        this.extras = extras;
    }

    public long getUid() {
        return uid;
    }

    public boolean getSuccess() {
        return success;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    private final long uid;
    private final boolean success;
    /**
     * Not final, unlike the other fields, because only the three-argument constructor assigns it.
     */
    private Map<String, String> extras;
}
