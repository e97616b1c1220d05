package com.yy.dreamer.app;

import android.app.Application;

/**
 * 应用启动时的初始化入口。
 */
public interface AppInitializer {
    /**
     * Dreamer自己的应用启动的逻辑放在这里
     */
    void initialize(Application application);
}
