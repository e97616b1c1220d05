package com.yy.mobile.util;

import android.content.Context;

import com.yy.common.notification.NotificationCenter;
import com.yy.dreamer.app.IAppClient;
import com.yy.mobile.core.FrameworkDartFactoryInject;

/**
 * App initialization that waits for the privacy consent and the plugin setup (run by the splash
 * off the main thread): registers the framework's service factories, then tells IAppClient
 * observers that the app is initialized.
 */
public final class AppInitUtils {

    private AppInitUtils() {
    }

    public static void init(Context context) {
        FrameworkDartFactoryInject.INSTANCE.init();
        NotificationCenter.INSTANCE.getObserver(IAppClient.class).onAppInitFinish();
    }
}
