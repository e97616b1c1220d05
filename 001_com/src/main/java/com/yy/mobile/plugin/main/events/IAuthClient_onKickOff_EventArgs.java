package com.yy.mobile.plugin.main.events;

/**
 * Kick-off event that can be listened to or triggered.
 *
 */
public final class IAuthClient_onKickOff_EventArgs {
    public IAuthClient_onKickOff_EventArgs(byte[] payload, final int reason) {
        this.payload = payload;
        this.reason = reason;
    }

    /**
     * Returns the caller's array itself, which may be null. Writes into it reach every other
     * holder.
     */
    public byte[] getPayload() {
        return payload;
    }
    public int getReason() {
        return reason;
    }

    private final byte[] payload;
    private final int reason;
}
