/*
 * Returns a DreamerAppInitializer for the main process and null otherwise, so callers must
 * null-check.
 */
package com.yy.dreamer.app;

/**
 * {@link AppInitializer}的创建工厂
 */
public class AppInitializerFactory {

    public static AppInitializer create(boolean isMainProcess,String processName) {
        return isMainProcess ? new DreamerAppInitializer() : null;
    }

}
