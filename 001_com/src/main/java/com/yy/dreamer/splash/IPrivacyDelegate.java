package com.yy.dreamer.splash;

/**
 * Told (through NotificationCenter) when the user has agreed to the privacy terms and confirmed
 * the age question; SplashActivity then continues with the runtime permissions.
 */
public interface IPrivacyDelegate {
    void onOk();
}
