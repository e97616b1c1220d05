/*
 * Runs main-process startup for the app. initialize stores the application and sets up routing and
 * the device id. It then runs the rest of the setup on an RxJava io thread, observes completion on
 * the main thread, and finally looks up and caches this process's name. The background part
 * configures storage directories, version and channel lookups, logging with a log-file collector
 * for compression, the debug log level, an image path preference and, optionally, LeakCanary.
 * Errors there are only logged, and the application is still emitted so the consumer runs.
 * resolveMainProcess checks main-process status three ways and logs every step on the main thread.
 */
package com.yy.dreamer.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.leakcanary.LeakCanary;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.sneak.DartsInitialize;
import com.yy.common.util.AppEnv;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.guid.GuidFactory;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.Logger;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.LogCompressListener;
import com.yy.mobile.util.log.LogCompressor;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.PreferenceStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class DreamerAppInitializer implements AppInitializer {
    public static final String LOG_TAG = "BearAppInitialization";
    public static final String APP_DIR_NAME = "Dreamer";
    /**
     * Both paths sit under the root directory, e.g. "Dreamer/logs" and "Dreamer/config" where the
     * separator is "/".
     */
    public static final String LOG_DIR = APP_DIR_NAME + File.separator + "logs";
    public static final String CONFIG_DIR = APP_DIR_NAME + File.separator + "config";
    /**
     * Codes passed to LogCompressListener.onCompressError: -8 when the log directory is missing,
     * -9 when listing it returns null.
     */
    public static final int ERROR_NO_LOG_DIR = -8;
    public static final int ERROR_EMPTY_LOG_DIR = -9;
    /**
     * Starts false and changes only through setMainProcess.
     */
    private static boolean mainProcess = false;

    private Application application;
    /**
     * Filled by findProcessName when a running process matches the pid, and read by
     * resolveMainProcess as its second check; null until such a match.
     */
    private String cachedProcessName;

    public DreamerAppInitializer() {

    }

    @Override
    @DartsInitialize
    public void initialize(Application application1) {
        // Must be set first: findProcessName and resolveMainProcess both dereference application.
        this.application = application1;
        ARouter.init(this.application);
        // The device GUID of perf records and statistics batches (read from storage off the main thread).
        GuidFactory.getInstance().init();

        // subscribeOn moves the emitter's setup work to an io thread, and observeOn delivers the
        // emitted application to the consumer on the main thread.
        createInitObservable(this.application)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createInitConsumer());

        // Runs synchronously on the caller's thread, possibly while the background setup is still
        // going. Its return value is ignored, and the call only serves to fill cachedProcessName.
        int pid = android.os.Process.myPid();
        findProcessName(pid);
        Logger2.debug(LOG_TAG, "--------bearApp onCreate----------");

    }


    /**
     * Returns the stored flag rather than doing a fresh lookup.
     */
    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static void setMainProcess(boolean mainProcess1) {
        mainProcess = mainProcess1;
    }

    private Observable<Application> createInitObservable(Application app) {
        return Observable.create(new ObservableOnSubscribe<Application>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Application> emitter) {
                try {
                    Logger2.debug(LOG_TAG, "->subscribe start!");
                    // initLogging sets the same three directories again, with the same values.
                    AppContextHolder.getInstance().setRootDir(APP_DIR_NAME);
                    AppContextHolder.getInstance().setLogDir(LOG_DIR);
                    AppContextHolder.getInstance().setConfigDir(CONFIG_DIR);

                    // Both getters ignore the context they receive and query HiidoSDK with the
                    // captured application.
                    VersionUtil.setVersionGetter(new VersionUtil.VersionGetter() {
                        @Override
                        public String getVersion(Context context) {
                            return HiidoSDK.instance().getVersion(app);
                        }
                    });

                    ChannelUtil.setChannelGetter(new ChannelUtil.ChannelGetter() {
                        @Override
                        public String getChannel(Context context) {
                            return HiidoSDK.instance().getFrom(app);
                        }
                    });

                    // 日志模块初始化
                    initLogging();

                    // Debug builds get log level 2; other builds keep Logger2's current level.
                    if (AppEnv.getInstance().isDebuggable()) {
                        Logger2.setLogLevel(2);
                    }



                    PreferenceStore.getInstance().putString("imagefile", "Dreamer/image");
                    // LeakCanary
                    boolean leakcanaryCheck = PreferenceStore.getInstance().getBoolean("leakcanaryCheck", false);
                    //添加LeakCanary
                    if(!LeakCanary.isInAnalyzerProcess(app)&&leakcanaryCheck) {
                        LeakCanary.install(app);
                    }


                } catch (Exception e) {
                    Logger2.error(LOG_TAG, e);
                } finally {
                    // Because onNext sits in finally, the application is emitted even when setup
                    // threw an Exception, so the main-thread consumer runs either way.
                    emitter.onNext(app);
                }
            }
        });
    }

    private Consumer<Application> createInitConsumer() {
        return new Consumer<Application>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Application baseApplication) throws Exception {
                logAccept(baseApplication);
            }

            public void logAccept(@io.reactivex.annotations.NonNull Application baseApplication) {
                Logger2.debug(LOG_TAG, "->accept ");
            }
        };
    }

    /**
     * Sets the directories, then points Logger's config at the holder's log directory when it has
     * one; otherwise logPath keeps the config's default.
     */
    private void initLogging() {

        AppContextHolder.getInstance().setRootDir(APP_DIR_NAME);
        AppContextHolder.getInstance().setLogDir(LOG_DIR);
        AppContextHolder.getInstance().setConfigDir(CONFIG_DIR);

        Logger.LogConfig config = new Logger.LogConfig();
        if (AppContextHolder.getInstance().getLogDir() != null) {
            config.logPath = AppContextHolder.getInstance().getLogDir().getAbsolutePath();
        }
        Logger.init(config);

        LogCompressor.getInstance().setFileCollector(new LogCompressor.FileCollector() {
            @Override
            public boolean collectLogFiles(List<File> files, LogCompressListener logCompressListener) {
                String logPath = Logger2.getLogPath();
                File file = new File(logPath);
                if (!(file.exists())) {
                    if (logCompressListener != null) {
                        logCompressListener.onCompressError(ERROR_NO_LOG_DIR);
                    }
                    return false;
                }
                File[] logs = file.listFiles();
                if (null == logs) {
                    if (logCompressListener != null) {
                        logCompressListener.onCompressError(ERROR_EMPTY_LOG_DIR);
                    }
                    return false;
                }
                Collections.addAll(files, logs);
                return true;
            }

            @Override
            public boolean collectExtraFiles(List<File> files, LogCompressListener logCompressListener) {
                File[] catchs = new File(LogCompressor.getInstance().getExtraLogDir()).listFiles();
                if (catchs == null) {
                    return true;
                }
                for (File catchFile : catchs) {
                    if (!catchFile.isDirectory()) {
                        files.add(catchFile);
                    }
                }
                return true;
            }

            @Override
            public boolean collectOtherFiles(List<File> files, LogCompressListener logCompressListener) {
                return true;
            }
        });
    }


    /**
     * Returns the name of the process with this pid and caches it. It returns null when the list
     * is null or nothing matches, and a miss leaves any earlier cached name in place.
     */
    protected String findProcessName(int pid) {
        ActivityManager manager = (ActivityManager) (application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.pid == pid) {
                cachedProcessName = processInfo.processName;
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Tries three checks in order (the running-process list, cachedProcessName, then
     * Small.currentProcessName) and returns true on the first match. Example: no entry matches the
     * pid but the cached name equals the package name; the builder then gets one mismatch line per
     * entry plus a cache success line, and the method returns true.
     */
    protected boolean resolveMainProcess() {
        StringBuilder builder = new StringBuilder();
        try {
            ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            int myPid = android.os.Process.myPid();
            String mainProcess = application.getPackageName();
            List<ActivityManager.RunningAppProcessInfo> runningProcesses
                    = manager.getRunningAppProcesses();
            // A null list makes this loop throw NullPointerException out of the method; the
            // finally block still posts the log built so far.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningProcesses) {
                if (runningAppProcessInfo.pid == myPid && mainProcess.equals(runningAppProcessInfo.processName)) {
                    builder.append("isMainProcess: compare process name succeed by runningAppProcessInfo\n");
                    return true;
                } else {
                    builder.append(String.format("isMainProcess: compare process name %d , %d : %s, %s\n", myPid, runningAppProcessInfo.pid, mainProcess, runningAppProcessInfo.processName));
                }
            }
            if (cachedProcessName != null && cachedProcessName.equals(mainProcess)) {
                builder.append("isMainProcess: compare process name succeed by cache\n");
                return true;
            } else {
                builder.append(String.format("isMainProcess: get main process failed by cache %s,%s\n", mainProcess, cachedProcessName));
            }
            String name = Small.currentProcessName(application);
            if (name != null && name.equals(mainProcess)) {
                builder.append("isMainProcess: compare process name succeed by small\n");
                return true;
            } else {
                builder.append(String.format("isMainProcess: get main process failed by small %s, %s \n", mainProcess, name));
            }
            return false;
        } finally {
            // Finally 结构保证此代码能被执行到
            final Handler handler = new Handler(application.getMainLooper());
            final String message = builder.toString();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger2.info(LOG_TAG, message);
                }
            });
        }
    }
}
