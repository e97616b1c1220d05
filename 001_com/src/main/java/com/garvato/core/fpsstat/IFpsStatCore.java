/*
 * Declares a frame-rate statistics service that can be switched on, started per key and bound to
 * views.
 */
package com.garvato.core.fpsstat;

import android.view.View;

/**
 * <p> fps时间日志统计core </p>
 */
public interface IFpsStatCore {
    void setFpsStatEnabled(boolean showLog);
    void startFpsStat(String key);
    void bindFpsStatView(String moduleName, View view);
}
