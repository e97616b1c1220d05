package com.pewan;

/**
 * The signed-in user of this process as the host sees it: nobody signs in at the host level, so the
 * uid is 0 (statistics then report an anonymous user).
 */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private final long uid = 0;

    public static UserSession instance() {
        return INSTANCE;
    }

    public long getUid() {
        return uid;
    }
}
