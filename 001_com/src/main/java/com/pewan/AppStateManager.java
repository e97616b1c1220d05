package com.pewan;

/**
 * Whether the app is in the foreground (set when its launcher screen starts).
 */
public final class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private volatile boolean foreground;

    public static AppStateManager instance() {
        return INSTANCE;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
