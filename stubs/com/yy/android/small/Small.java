// Stand-in for the Small plugin framework (com.yy.android.small), not available: no plugins are
// installed, resources are the host's own, update requests are ignored.
package com.yy.android.small;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;

import com.yy.android.small.plugin.Plugin;

import java.util.Collections;
import java.util.List;

public final class Small {

    private Small() {
    }

    /** No plugin resources to merge. */
    public static void updateResource() {
    }

    /** Null: activities keep their own assets. */
    public static AssetManager getAssetManager() {
        return null;
    }

    public static List<Plugin> geShouldRunPluginList() {
        return Collections.emptyList();
    }

    public static void addUpdatePluginsRequest(List<Integer> types, List<String> pluginIds, Object callback) {
    }

    /** Name of this process from the running-process list, null when it is not listed. */
    public static String currentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
