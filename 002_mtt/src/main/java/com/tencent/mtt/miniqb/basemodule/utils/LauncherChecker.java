package com.tencent.mtt.miniqb.basemodule.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Package and launcher checks. The same helper was imported from basemodule.utils/common/env/tools;
 * the imports point here.
 */
public class LauncherChecker {
    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(String packageName, Context context, int flags) {
        if (packageName == null || context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The host's channel id from its manifest meta-data "CHANNEL", or "". */
    public static String getChannelId(Context context) {
        try {
            android.content.pm.ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get("CHANNEL") != null) {
                return String.valueOf(ai.metaData.get("CHANNEL"));
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** True when the top task belongs to the home launcher. */
    @SuppressWarnings("deprecation")
    public static boolean isLauncherActive(Context context) {
        if (context == null) return false;
        String home = getHomePackage(context);
        if (home == null) return false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                    && home.equals(tasks.get(0).topActivity.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the current task was started from the home launcher (its base is the launcher). */
    @SuppressWarnings("deprecation")
    public static boolean isCallerLauncher(Context context) {
        if (context == null) return false;
        String home = getHomePackage(context);
        if (home == null) return false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            return tasks != null && !tasks.isEmpty() && tasks.get(0).baseActivity != null
                    && home.equals(tasks.get(0).baseActivity.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    private static String getHomePackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }
}
