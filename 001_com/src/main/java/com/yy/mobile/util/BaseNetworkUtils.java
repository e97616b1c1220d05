package com.yy.mobile.util;

/**
 * Network state shared by the app: whether the user agreed to the privacy terms (the login page's
 * agreement box).
 */
public final class BaseNetworkUtils {
    public static volatile boolean privacyAgreed;

    private BaseNetworkUtils() {
    }
}
