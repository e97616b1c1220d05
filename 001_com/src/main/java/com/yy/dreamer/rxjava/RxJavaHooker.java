/*
 * Installs process-wide RxJava hooks: an assembly wrapper that logs errors, a logging global error
 * handler, and optional replacement of the computation and io schedulers. The io pool size comes
 * from remote config: watchIoPoolSize only stores each received value in preferences, and
 * restoreLastIoPoolSize reads the stored value, so a new size takes effect on a later call. Init
 * handlers apply only if set before the Schedulers class first initializes, and no setter works
 * after RxJavaPlugins lockdown, so these methods must run early.
 */
package com.yy.dreamer.rxjava;

import executor.ExecutorSwitch;

import android.annotation.SuppressLint;
import android.os.handler.BumDX2UKsnxLVrE6U.WrapperRunnable;

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject;
import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.example.configcenter.Publess;
import com.yy.dreamer.DebugLogger;
import com.yy.dreamer.rxjava.config.RxThreadConfig;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PrefManager;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * RxJava Hook的类
 */
@SuppressLint("AvoidUsageApiCheck")
@IgnoreLogInject
public class RxJavaHooker {

    private static final String LOG_TAG = "RxJavaHooker";
    private static final String THREAD_NAME_PREFIX = "DREAMER_RX_IO_";
    private static final String PREF_KEY_IO_SIZE = "RX_IO_SIZE";
    private static final int MIN_IO_POOL_SIZE = 5;
    private static final int MAX_IO_POOL_SIZE = 100;

    /**
     * Clamps the requested size to the range 5 to 100: 3 gives 5, 20 stays 20, 250 gives 100.
     */
    private static ExecutorService newIoExecutor(int poolSize, ThreadFactory factory) {
        return Executors.newFixedThreadPool(Math.min(MAX_IO_POOL_SIZE, Math.max(MIN_IO_POOL_SIZE, poolSize)), factory);
    }

    /**
     * Each factory has its own counter, so the threads of one pool are named DREAMER_RX_IO_1,
     * DREAMER_RX_IO_2 and so on; daemon threads do not keep the process alive.
     */
    private static ThreadFactory createIoThreadFactory() {
        final AtomicLong threadCounter = new AtomicLong(0);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                runnable = new WrapperRunnable(runnable);
                LogInjectManager.info("Inject_RxJavaHooker$10", "newThread", runnable);
                String threadName = THREAD_NAME_PREFIX + threadCounter.incrementAndGet();
                Thread thread = new Thread(runnable, threadName);
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    @SuppressLint("CheckResult")
    public static void watchIoPoolSize() {
        Publess.of(RxThreadConfig.class)
                .pull()
                .subscribe(new Consumer<RxThreadConfig>() {
                    @Override
                    public void accept(RxThreadConfig config) {
                        int poolSize = config.getIoPoolSize();
                        Logger.infoFormat(LOG_TAG + "#[宿主]", "get RxThreadConfig poolSize:%d", poolSize);
                        // Negative sizes are stored as 0, which restoreLastIoPoolSize treats as
                        // keeping the default io scheduler.
                        PrefManager.getInstance().putInt(PREF_KEY_IO_SIZE, Math.max(poolSize, 0));
                    }
                });

        Publess.of(RxThreadConfig.class)
                .concern()
                .subscribe(new Consumer<RxThreadConfig>() {
                    @Override
                    public void accept(RxThreadConfig config) {
                        int poolSize = config.getIoPoolSize();
                        Logger.infoFormat(LOG_TAG + "#[宿主]", "update RxThreadConfig poolSize:%d", poolSize);
                        PrefManager.getInstance().putInt(PREF_KEY_IO_SIZE, Math.max(poolSize, 0));
                    }
                });
    }

    public static void hookObservableAssembly() {
        RxJavaPlugins.setOnObservableAssembly(new Function<Observable, Observable>() {
            @Override
            public Observable apply(Observable observable) {
                // Operator factory methods call this hook for each new observable; without the
                // check, each operator in a chain would add another wrapper and log again.
                if (ErrorStackObservable.isAlreadyWrapped(observable)) {
                    return observable;
                }
                return new ErrorStackObservable(observable);
            }
        });
    }

    public static void initComputationScheduler() {
        if (ExecutorSwitch.INSTANCE.isComputationExecutorEnabled()) {
            Logger.info(LOG_TAG + "#[宿主]", "#initExecutor# init rxjava Computation");
            // The init handler covers the scheduler built when Schedulers initializes, and the
            // second handler replaces what Schedulers.computation() would return afterwards, so
            // both paths yield the same executor-backed scheduler.
            final Scheduler computationScheduler = Schedulers.from(YYTaskExecutor.getComputationExecutor());
            RxJavaPlugins.setInitComputationSchedulerHandler(new Function<Callable<Scheduler>, Scheduler>() {
                @Override
                public Scheduler apply(Callable<Scheduler> ignore) throws Exception {
                    return computationScheduler;
                }
            });
            RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
                @Override
                public Scheduler apply(Scheduler ignore) throws Exception {
                    return computationScheduler;
                }
            });
        }
    }

    public static void hookErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Receives errors that cannot be delivered, such as a late onError in
                // ErrorStackObserver, and logs them instead of the default path of passing them to
                // the thread's uncaught-exception handler.
                Logger.error(LOG_TAG + "#[宿主]", "catch RxJavaPlugins error", throwable);
            }
        });
    }

    private static void replaceIoSchedulers(int coreSize) {
        // Setting a handler after lockdown throws IllegalStateException, so the replacement is
        // skipped.
        if (RxJavaPlugins.isLockdown()) {
            DebugLogger.INSTANCE.debug(LOG_TAG, "replaceIoSchedules but rx isLockdown");
            return;
        }
        Logger.infoFormat(LOG_TAG + "#[宿主]", "replaceIoSchedules by coreSize:%d", coreSize);
        // Each call builds a new fixed pool sized by newIoExecutor, and the handler ignores the
        // scheduler it is given.
        final Scheduler replacement = Schedulers.from(newIoExecutor(coreSize, createIoThreadFactory()));
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) throws Exception {
                return replacement;
            }
        });
    }

    /**
     * Returns true when the executor switch installed the shared io executor, which tells
     * restoreLastIoPoolSize not to apply the stored size.
     */
    public static boolean initIoScheduler() {
        if (ExecutorSwitch.INSTANCE.isIoExecutorEnabled()) {
            Logger.info(LOG_TAG + "#[宿主]", "#initExecutor# init rxjava io");
            final Scheduler ioScheduler = Schedulers.from(YYTaskExecutor.getIoExecutor());
            RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
                @Override
                public Scheduler apply(Scheduler scheduler) throws Exception {
                    return ioScheduler;
                }
            });
            RxJavaPlugins.setInitIoSchedulerHandler(new Function<Callable<Scheduler>, Scheduler>() {
                @Override
                public Scheduler apply(Callable<Scheduler> ignore) throws Exception {
                    return ioScheduler;
                }
            });
            return true;
        }
        return false;
    }

    public static void restoreLastIoPoolSize() {
        // The stored size is used only when the io switch is off. Example: a stored 8 gives a
        // fixed pool of 8 threads, while a stored 0 or a missing key leaves RxJava's default io
        // scheduler.
        if (!initIoScheduler()) {
            int poolSize = PrefManager.getInstance().getInt(PREF_KEY_IO_SIZE, 0);
            DebugLogger.INSTANCE.info(LOG_TAG, "get last pool size:" + poolSize);
            if (poolSize > 0) {
                replaceIoSchedulers(poolSize);
            }
        }
    }
}
