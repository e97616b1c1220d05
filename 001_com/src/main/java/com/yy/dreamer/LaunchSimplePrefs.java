/*
 * Provides one lazily created, process-wide wrapper over the launch-related SharedPreferences file
 * named by PREFS_NAME, opened in private mode from the application context.
 */
package com.yy.dreamer;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefsProvider;
import com.yy.mobile.util.pref.BasePrefs;
import com.yy.mobile.util.pref.PrefManager;

/**
 * 启动相关的统一存储文件
 */
public class LaunchSimplePrefs extends BasePrefs {
    public static final String PREFS_NAME = "DREAMER_LAUNCH_SIMPLE_SP";

    private static volatile LaunchSimplePrefs instance;

    private LaunchSimplePrefs(SharedPreferences prefs) {
        super(prefs);
    }

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock. The second null
     * check stops two threads that both pass the first check from each creating an instance.
     */
    public static LaunchSimplePrefs getInstance() {
        if (instance == null) {
            synchronized (PrefManager.class) {
                if (instance == null) {
                    SharedPreferences prefs = PrefsProvider.getSharedPreferences(
                            BasicConfig.getInstance().getAppContext(), PREFS_NAME, Context.MODE_PRIVATE);
                    instance = new LaunchSimplePrefs(prefs);
                }
            }
        }
        return instance;
    }
}
