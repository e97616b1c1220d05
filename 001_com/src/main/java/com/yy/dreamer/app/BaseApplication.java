/*
 * Application entry that runs startup work according to which process it is in. onCreate first
 * checks whether this is the main process. Only there does it set the shared app contexts, run
 * host initialization, start activity tracking and subscribe to chat notification events. It then
 * hands off to the initializer chosen by AppInitializerFactory, which is non-null only for the
 * main process. Statistics and push/notify setup follow in every process. ActivityTracker keeps
 * the activities that are started but not yet stopped, so the top one can be looked up.
 */
package com.yy.dreamer.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.NotificationManagerCompat;

import com.yy.common.util.AppEnv;
import com.yy.dreamer.ImNotication.ChatNotificationUtil;
import com.yy.dreamer.host.HostInitializer;
import com.yy.dreamer.notify.NotifyCenter;
import com.yy.dreamer.notify.PushConfig;
import com.yy.mobile.EventCenter;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.ui.notify.ChatNotification;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.TimeUtil;
import com.yy.mobile.util.log.Logger2;
import com.yy.peiwan.util.GlobleActivityManager;
import com.garvato.core.host.statistic.hiido.HiidoStatistics;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";
    /**
     * Stays null outside the main process, because it is only created in the main-process branch
     * of onCreate.
     */
    public ActivityTracker activityTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        //2 定义并且调用主进程和辅进程调用有差异的接口，让两个进程在该函数中执行各自代码。
        String currentProcessName = getCurrentProcessName();
        Logger2.info(TAG, "onCreate currentProcessName=" + currentProcessName);
        // Decided from this pid and the package name, independently of currentProcessName, which
        // is used only for logging and the factory call.
        final boolean isMainProcess = isMainProcess();
        if (isMainProcess) {
            // The context holders are filled before registerChatNotifications, because its event
            // handler reads the context back from AppEnv.
            AppContextHolder.getInstance().setAppContext(this);
            AppEnv.getInstance().setContext(this);
            GlobleActivityManager.INSTANCE.init(this);

            HostInitializer.initialize();

            activityTracker = new ActivityTracker();
            registerActivityLifecycleCallbacks(activityTracker);
            registerChatNotifications();

        }

        AppInitializer appInitializer = AppInitializerFactory.create(isMainProcess, currentProcessName);
        if (appInitializer != null) {
            appInitializer.initialize(this);
        }

        // From here on, setup runs in every process, not only the main one.
        HiidoStatistics.init(this);

        PushConfig.getInstance().setAppContext(this);
        NotifyCenter.getInstance().init2(this);

        Logger2.info(TAG, "->onCreate currentProcessName=%s finish!", currentProcessName);

    }

    /**
     * 系统消息推送处理
     */
    @SuppressLint("CheckResult")
    public void registerChatNotifications() {
        Logger2.info(TAG, "addRegisterNotication");

        // The returned Disposable is not kept, which is why CheckResult is suppressed; the
        // subscription is never disposed from this class.
        EventCenter.getDefault()
                .observe(ChatNotification.class)
                .subscribe(new Consumer<ChatNotification>() {
                    @Override
                    public void accept(ChatNotification chatNotification) throws Exception {
                        //接收信息
                        Logger2.info(TAG, "addRegisterNotication=" + chatNotification.toString());

                        if (chatNotification != null) {
                            // Uses AppEnv's context, which onCreate set before subscribing.
                            Context context = AppEnv.getInstance().getContext();

                            Notification notification = ChatNotificationUtil.INSTANCE.buildNotification(context, chatNotification);

                            NotificationManagerCompat manager = NotificationManagerCompat.from(context);

                            // The notification manager replaces a notification posted under an id
                            // already in use. The id here comes from the current time in
                            // milliseconds through TimeUtil.toInt.
                            manager.notify(TimeUtil.toInt(System.currentTimeMillis()), notification);

                        }

                    }
                });
    }

    /**
     * 当前进程名称
     */
    protected String getCurrentProcessName() {
        // Falls back to an empty string when no running-process entry matches this pid.
        String currentProcessName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                currentProcessName = processInfo.processName;
                break;
            }
        }
        return currentProcessName;

    }

    /**
     * The main process is the one whose name equals the package name. A null or empty process list
     * yields false.
     */
    protected boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        String mainProcess = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();

        if (CollectionUtils.isEmpty(runningProcesses)) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo process : runningProcesses ) {
            if (process.pid == myPid && mainProcess.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * onActivityStarted appends and onActivityStopped removes, so the list keeps the activities
     * that are currently between start and stop, in start order.
     */
    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        List<Activity> activities = new LinkedList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {
            activities.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) { }

        /**
         * Returns the most recently started activity that is still started, or null when there is
         * none. Example: A starts, B starts, B stops, and the result is A.
         */
        public Activity getTopActivity() {
            if (!CollectionUtils.isEmpty(activities)) {
                return activities.get(activities.size() - 1);
            }
            return null;
        }

        /**
         * False when every activity has been stopped, for example while the app is in the
         * background.
         */
        public boolean hasStartedActivities() {
            return activities.size() > 0;
        }
    }

}
