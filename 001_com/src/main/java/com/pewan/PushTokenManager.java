package com.pewan;

/**
 * The push token the push SDK handed out at its start.
 */
public final class PushTokenManager {

    private static final PushTokenManager INSTANCE = new PushTokenManager();

    private volatile String token;

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
