package com.yy.dreamer.host;

import android.app.Application;

import com.cyvonor.feedback.FeedBackReportService;
import com.cyvonor.feedback.impl.IFeedBackReportService;
import com.yy.dreamer.app.PerfSdkIniter;
import com.yy.dreamer.executor.ExecutorSwitchManager;
import com.yy.dreamer.rxjava.RxJavaHooker;
import com.yy.dreamer.splash.UrgentRun;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.host.plugin.SmallPlugin;

import executor.ExecutorSwitch;
import service.ServiceLocator;

/**
 * Main-process host start, called from BaseApplication.onCreate: sets up the perf SDK, the
 * executor switches and RxJava's hooks, registers the @ServiceRegister services, and runs the UrgentRun the splash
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
        PerfSdkIniter.init((Application) AppContextHolder.getInstance().getAppContext());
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
