package com.yy.mobile.util;

import android.content.Context;

import com.yy.common.notification.NotificationCenter;
import com.yy.dreamer.app.IAppClient;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.core.FrameworkDartFactoryInject;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import configapi.WebLogService;

/**
 * App initialization that waits for the privacy consent and the plugin setup (run by the splash
 * off the main thread): registers the framework's service factories, starts the remote-config
 * pulls, then tells IAppClient observers that the app is initialized.
 */
public final class AppInitUtils {

    private AppInitUtils() {
    }

    public static void init(Context context) {
        FrameworkDartFactoryInject.INSTANCE.init();
        // The config core is registered to load with the registry (lazyLoad = false): it starts the
        // remote-config pulls, which run once the config center is Ready. They go on a worker, so
        // init does not wait for the config server's answers.
        final WebLogService config = DartsApi.getDartsNullable(WebLogService.class);
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                config.initConfig();
            }
        });
        NotificationCenter.INSTANCE.getObserver(IAppClient.class).onAppInitFinish();
    }
}
