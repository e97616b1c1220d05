package com.yy.dreamer.host;

import android.app.Application;

import com.cyvonor.feedback.FeedBackReportService;
import com.cyvonor.feedback.impl.IFeedBackReportService;
import com.yy.common.util.AppEnv;
import com.yy.dreamer.app.PerfSdkIniter;
import com.yy.dreamer.executor.ExecutorSwitchManager;
import com.yy.dreamer.rxjava.RxJavaHooker;
import com.yy.dreamer.splash.UrgentRun;
import com.yy.dreamer.statisticmonitor.StatisticMonitorManager;
import com.yy.mobile.baseapi.model.store.ChannelStore;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.core.FrameworkDartFactoryInject;
import com.yy.mobile.dreamer.baseapi.model.store.YYStore;
import com.yy.mobile.host.plugin.SmallPlugin;
import com.yy.mobile.util.PhoneInfoUtil;
import com.yy.mobile.util.log.PerfLog;

import java.util.Collections;

import executor.ExecutorSwitch;
import service.ServiceLocator;

/**
 * Main-process host start, called from BaseApplication.onCreate: loads the Darts registry that the
 * rest reads, sets up the perf SDK, the statistics monitor (its samplings go out
 * as perf log records), the app's state stores, the executor switches and RxJava's hooks, registers
 * the @ServiceRegister services, and runs the UrgentRun the splash
 * waits for. The plugin framework is not part of this build, so there are no plugins to set up or
 * activate: setup succeeds and the plugin state callback hears of activation and loading at once.
 */
public final class HostInitializer {

    private static boolean sInitialized;

    private HostInitializer() {
    }

    public static synchronized void initialize() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        FrameworkDartFactoryInject.INSTANCE.init();
        Application app = (Application) AppContextHolder.getInstance().getAppContext();
        PerfSdkIniter.init(app);
        StatisticMonitorManager.INSTANCE.install(new StatisticMonitorManager.Builder().setApplication(app)
                .setDebuggable(AppEnv.getInstance().isDebuggable())
                .setHostDelegate(() -> PhoneInfoUtil.getNetworkType(app))
                // a sampling's code and msg, where it has them, are in its json
                .setHandler((module, json, code, msg) -> PerfLog.reportLog(module, json)));
        YYStore.INSTANCE.init(Collections.emptyList());
        ChannelStore.INSTANCE.init(Collections.emptyList());
        initExecutor();
        ServiceLocator.register(IFeedBackReportService.class, new FeedBackReportService());
        UrgentRun.start();
        SmallSetUpManager.setSetup(true);
        SmallPlugin.StateCallback callback = new SmallPluginStateCallbackImpl();
        callback.onPluginsActiveInvoked(System.currentTimeMillis());
        callback.onLoadDelayPluginsFinish(true);
    }

    /** The executor switches first, then RxJava's hooks and schedulers that read them. */
    private static void initExecutor() {
        ExecutorSwitch.INSTANCE.init(new ExecutorSwitchManager());
        RxJavaHooker.hookErrorHandler();
        RxJavaHooker.hookObservableAssembly();
        RxJavaHooker.initComputationScheduler();
        RxJavaHooker.restoreLastIoPoolSize();
        RxJavaHooker.watchIoPoolSize();
    }
}
