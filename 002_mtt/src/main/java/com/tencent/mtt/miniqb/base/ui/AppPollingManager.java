/*
 * Tracks which app is in the foreground by polling the activity manager once a second on the main
 * looper, and tells every registered PollingListener when the foreground package changes and
 * whether a home launcher came to or left the front. The constructor resolves the launcher
 * packages once; bindPolling adds a listener and, on the first bind, registers ScreenStateReceiver
 * and starts the poll loop, which screen-off stops and screen-on or unlock restarts. Each tick
 * runs checkCurrentApp, which compares the top package with currentPackage and posts handler
 * messages that fan out to listeners: 3 polls, 0 reports a change, 1 enters home, 2 leaves home.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AppPollingManager {

    public interface PollingListener {

        void onAppChanged(String pkg);

        void onEnterHome();

        void onLeaveHome();
    }

    /**
     * Lazily created by getInstance and cleared by release; the next getInstance after release
     * builds a new instance and queries the launchers again.
     */
    private static AppPollingManager instance = null;

    private String logTag = "DestoryMiniQB";

    private boolean debug = false;

    /**
     * Packages of every activity that answers the MAIN/HOME intent, filled once in the
     * constructor; a foreground package in this set can count as home.
     */
    Set<String> homePackages = null;

    /**
     * Copy-on-write set: a listener added twice is kept once, and the handler's loops iterate a
     * snapshot, so binding or unbinding from inside a callback does not disturb the loop in
     * progress.
     */
    CopyOnWriteArraySet<PollingListener> listeners = null;

    /**
     * True between startPolling and the next stopPolling that passes its check; startPolling does
     * nothing while it is true, so screen-on followed by user-present starts only one loop.
     */
    private volatile Boolean pollingStarted = false;

    /**
     * Guards registering and unregistering screenReceiver in bindPolling and unbindPolling.
     */
    Object lock = new Object();

    /**
     * Last foreground package seen; startPolling sets it to null so the first tick after a start
     * always reports a change, and message 0 reads it when delivered, not when posted.
     */
    String currentPackage = null;

    /**
     * Fetched in startPolling; getRunningTopTask relies on it being set.
     */
    ActivityManager activityManager = null;

    /**
     * Non-null exactly while the receiver is registered; bindPolling uses null to decide on the
     * first registration.
     */
    ScreenStateReceiver screenReceiver = null;

    private int pendingTaskId = -1;

    /**
     * Combined with the stored preference in isAllowAutoDestory; with either one false, a launcher
     * in front is reported as leaving home.
     */
    private volatile Boolean allowAutoDestory = true;

    private AppPollingManager() {
        homePackages = new HashSet<String>();
        PackageManager pm = ResourceLoader.getContext().getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps the activities that can be chosen for the plain HOME intent;
        // each match's package is added.
        List<ResolveInfo> res = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : res) {
            homePackages.add(info.activityInfo.packageName);
            if (debug) {
                Logger.log(logTag, " AppPollingManager homepagenames: " + info.activityInfo.packageName);
            }
        }

        listeners = new CopyOnWriteArraySet<PollingListener>();
    }

    public static AppPollingManager getInstance() {
        if (instance == null) {
            instance = new AppPollingManager();
        }

        return instance;
    }

    /**
     * The listener is added before the lock is taken. The screen receiver is registered only when
     * none is registered yet, and polling is started only then.
     */
    public void bindPolling(PollingListener listener) {
        if (debug) {
            Logger.log("AppPollingManager", "bindAppPolling");
        }

        listeners.add(listener);

        synchronized (lock) {
            // Only a bind while no receiver exists registers one and starts polling; later binds
            // just join the listener set and get the next messages.
            if (null == screenReceiver) {
                if (null == screenReceiver) {
                    screenReceiver = new ScreenStateReceiver();
                }
                final IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                // Registered on the application context, the same context unbindPolling
                // unregisters from.
                ResourceLoader.getContext().getApplicationContext().registerReceiver(screenReceiver, filter);
                startPolling();
            }
        }
    }

    public void unbindPolling(PollingListener listener) {
        if (debug) {
            Logger.log("AppPollingManager", "unBindAppPolling");
        }

        // A listener that was never bound, or was already removed, is ignored.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            synchronized (lock) {
                // With force false this stops the loop only if the removal left the set empty; in
                // that case the receiver is also unregistered, so a later bind registers it again.
                stopPolling(false);

                if (listeners.isEmpty() && null != screenReceiver) {
                    ResourceLoader.getContext().getApplicationContext().unregisterReceiver(screenReceiver);
                    screenReceiver = null;
                }
            }
        }
    }

    void startPolling() {
        if (debug) {
            Logger.log("AppPollingManager", "startPolling");
        }

        try {
            // Order matters: stopPolling(true) first drops queued poll and event messages and
            // posts a leave-home, then the flag and currentPackage are reset and message 3
            // triggers an immediate first check.
            if (!pollingStarted) {
                stopPolling(true);

                pollingStarted = true;
                this.currentPackage = null;
                this.activityManager = (ActivityManager) ResourceLoader.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                handler.sendEmptyMessage(3);
                if (debug) {
                    Logger.log("AppPollingManager", "startPolling-----end");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopPolling(boolean force) {
        if (debug) {
            Logger.log("AppPollingManager", "stopPolling");
        }

        // force skips the empty-listener test, which lets the screen receiver stop polling while
        // listeners remain. Every stop posts message 2, so listeners get onLeaveHome when polling
        // halts.
        if (listeners.size() <= 0 || force) {
            pollingStarted = false;
            handler.removeMessages(3);
            handler.removeMessages(1);
            handler.removeMessages(0);
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    public void checkCurrentApp() {
        try {
            ActivityManager.RunningTaskInfo runningTaskInfo = getRunningTopTask();
            String ret = null;
            if (null != runningTaskInfo) {
                ret = runningTaskInfo.topActivity.getPackageName();
            }

            // A missing or empty package leaves currentPackage unchanged and posts nothing.
            if (!TextUtils.isEmpty(ret)) {
                if (debug) {
                    Logger.log(logTag, " appPolling ret: " + ret
                            + ", current: " + currentPackage
                            + ", allowAutoDestory: " + allowAutoDestory);
                }
                // Example: with currentPackage "a", a launcher h coming to front while
                // auto-destroy is allowed posts 1 then 0 and stores h; the next tick with h posts
                // nothing; a later tick with "b" posts 2 then 0. 1 or 2 is queued before 0, so
                // listeners hear about home before onAppChanged.
                if (!ret.equals(this.currentPackage)) {
                    // Home needs all three: auto-destroy allowed, the package not blocked by
                    // shouldPollApp, and the package among the launchers; any other change is
                    // reported as leaving home.
                    if (isAllowAutoDestory() && shouldPollApp(ret) && homePackages.contains(ret)) {
                        // 去到了Home
                        if (debug) {
                            Logger.log(logTag, " appPolling goto home");
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        // 离开 home
                        if (debug) {
                            Logger.log(logTag, " appPolling leave home");
                        }
                        handler.sendEmptyMessage(2);
                    }
                    this.currentPackage = ret;

                    handler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ActivityManager.RunningTaskInfo getRunningTopTask() {
        ActivityManager.RunningTaskInfo task = null;
        String phone = Build.MODEL;
        if (debug)
            Logger.log(logTag, " getCurrentApp phone: " + phone + ", flag: " + phone.contains("MI NOTE"));
        // Asks for only the top task; the first entry is the result and the loop below only logs.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        if (appProcesses != null && appProcesses.size() > 0) {
            task = appProcesses.get(0);
            int index = 0;
            for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
                String ret = appProcess.topActivity.getPackageName();
                if (debug)
                    Logger.log(logTag, " 1 " + "getRunningTasks: " + index + ", " + ret);
                index++;
            }
        } else {
            // Fallback when no task list comes back: the first process whose importance is 100,
            // the platform's foreground level, stands in for the top app.
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    // 利用progress的importance来判定位于前台的App
                    if (runningAppProcessInfo.importance == 100) {
                        // Only the first package of that process is used; the built task carries
                        // just topActivity and baseActivity, with an empty class name.
                        ComponentName cn = new ComponentName(runningAppProcessInfo.pkgList[0], "");
                        task = new ActivityManager.RunningTaskInfo();
                        task.topActivity = cn;
                        task.baseActivity = cn;
                        String ret = task.topActivity.getPackageName();
                        if (debug)
                            Logger.log(logTag, " 2 " + "getRunningAppProcesses: " + 0 + ", " + ret);
                        return task;
                    }
                }
            }
        }
        // Null when neither source yields a task; checkCurrentApp then reports nothing.
        return task;

    }

    /**
     * Bound to the main looper, so polling, checks and every listener callback run on the main
     * thread in the order the messages were posted.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // Removing a pending 3 before rescheduling keeps one loop even if 3 was sent
                    // twice; it repeats every 1000 ms until stopPolling removes it.
                    handler.removeMessages(3);
                    checkCurrentApp();

                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;
                case 0:
                    // Each event case first removes queued copies of itself, so identical posts
                    // made before delivery reach listeners once.
                    handler.removeMessages(0);
                    if (listeners != null) {
                        for (PollingListener listener : listeners) {
                            listener.onAppChanged(currentPackage);
                        }
                    }
                    break;
                case 1:
                    handler.removeMessages(1);
                    if (listeners != null) {
                        for (PollingListener listener : listeners) {
                            listener.onEnterHome();
                        }
                    }
                    break;
                case 2:
                    handler.removeMessages(2);
                    if (listeners != null) {
                        for (PollingListener listener : listeners) {
                            listener.onLeaveHome();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void release() {
        // Only clears the static reference; this instance's handler, receiver and listeners are
        // left as they are.
        instance = null;
    }


    public void setAllowAutoDestory(boolean allow) {
        if (debug) {
            Logger.log("teststatus", " setAllowAutoDestoryStatus: " + allow);
        }

        allowAutoDestory = allow;
    }

    private boolean isAllowAutoDestory() {
        // Both this instance's flag and the stored preference must be true.
        final boolean yunContrller = MiniQbPreferenceManager.getInstance().isAutoDestroyEnabled();
        Logger.log("teststatus", " isAllowAutoDestory: " + allowAutoDestory + ",yunController: " + yunContrller);
        return allowAutoDestory && yunContrller;
    }

    private boolean shouldPollApp(String pkgname) {
        // Rebuilt on each call and holds one package, which is therefore never treated as home.
        Set<String> blockPackages = new HashSet<String>(3);
        blockPackages.add("com.nd.android.pandahome2");
        return !blockPackages.contains(pkgname);
    }

    class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (debug) {
                    Logger.log("AppPollingManager", "ACTION_SCREEN_OFF");
                }
                // Screen-off forces a stop even while listeners remain; screen-on and user-present
                // both restart, and startPolling ignores whichever comes second.
                stopPolling(true);
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                if (debug) {
                    Logger.log("AppPollingManager", "ACTION_SCREEN_ON");
                }
                startPolling();
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                if (debug) {
                    Logger.log("AppPollingManager", "ACTION_USER_PRESENT");
                }
                startPolling();
            }
        }
    }
}
