/*
 * Forwards context and directory get and set calls to the BasicConfig singleton and holds no state
 * of its own, so values set through either class are seen through both. getInstance and instance
 * return the same object.
 */
package com.yy.mobile.config;

import android.content.Context;

import java.io.File;

/**
 * The name the app start code uses for BasicConfig: every call goes to the one BasicConfig
 * instance.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BasicConfig.getInstance().getAppContext();
    }

    /**
     * Same rules as BasicConfig.setAppContext: the application context is kept when there is one.
     */
    public void setAppContext(Context context) {
        BasicConfig.getInstance().setAppContext(context);
    }

    public File getRootDir() {
        return BasicConfig.getInstance().getRootDir();
    }

    public void setRootDir(String dir) {
        BasicConfig.getInstance().setRootDir(dir);
    }

    public File getLogDir() {
        return BasicConfig.getInstance().getLogDir();
    }

    public void setLogDir(String dir) {
        BasicConfig.getInstance().setLogDir(dir);
    }

    public File getConfigDir() {
        return BasicConfig.getInstance().getConfigDir();
    }

    public void setConfigDir(String dir) {
        BasicConfig.getInstance().setConfigDir(dir);
    }
}
