package com.yy.mobile.util;

import android.content.Context;

import com.yy.common.notification.NotificationCenter;
import com.yy.dreamer.app.IAppClient;
import com.yy.dreamer.webview.utils.GoToThirdAppInterceptor;
import com.yy.dreamer.webview.utils.UseBizJsInterceptor;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import configapi.WebLogService;

/**
 * App initialization that waits for the privacy consent and the plugin setup (run by the splash
 * off the main thread): starts the remote-config pulls (the config core's and the web pages' host
 * and third-app scheme policies), then tells IAppClient observers that the app is initialized.
 * The framework's service registry is loaded before, at the host's start (HostInitializer).
 */
public final class AppInitUtils {

    private AppInitUtils() {
    }

    public static void init(Context context) {
        // The config core (from the registry) starts the remote-config pulls, which run once the
        // config center is Ready. They go on a worker, so init does not wait for the config
        // server's answers.
        final WebLogService config = DartsApi.getDartsNullable(WebLogService.class);
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                config.initConfig();
                UseBizJsInterceptor.INSTANCE.observeState();
                GoToThirdAppInterceptor.INSTANCE.observeState();
            }
        });
        NotificationCenter.INSTANCE.getObserver(IAppClient.class).onAppInitFinish();
    }
}
