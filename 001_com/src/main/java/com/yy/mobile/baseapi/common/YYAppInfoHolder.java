/*
 * Keeps an app-wide foreground flag in static fields and tells registered listeners when it flips.
 * setForeground returns early on a repeated value, so callbacks fire only on a real change:
 * onForeground for true, onBackground for false. The copy-on-write list lets a listener add or
 * remove listeners during a callback, and that pass still walks the list as it was when the loop
 * began.
 */
package com.yy.mobile.baseapi.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 存储一些App级数据，使用静态成员变量。
 */
public class YYAppInfoHolder {

    /**
     * Throws so the holder is never instantiated, even through reflection.
     */
    private YYAppInfoHolder(){
        throw new IllegalStateException("don't invoke");
    }

    /**
     * Starts true, so an early setForeground(true) fires nothing.
     */
    private static boolean foreground = true;
    private static List<OnForegroundChangeListener> foregroundListeners = new CopyOnWriteArrayList<OnForegroundChangeListener>();

    public static void setForeground(boolean foreground) {
        if (YYAppInfoHolder.foreground == foreground) {
            return;
        }
        YYAppInfoHolder.foreground = foreground;
        List<OnForegroundChangeListener> listeners = foregroundListeners;
        if (listeners != null) {
            if (foreground) {
                for (OnForegroundChangeListener listener : listeners) {
                    if (listener != null) {
                        listener.onForeground();
                    }
                }
            } else {
                for (OnForegroundChangeListener listener : listeners) {
                    if (listener != null) {
                        listener.onBackground();
                    }
                }
            }
        }
    }

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * Null and duplicate entries are accepted; a listener added twice is called twice, and null
     * entries are skipped when notifying.
     */
    public static void addOnForegroundChangeListener(OnForegroundChangeListener listener) {
        if (foregroundListeners == null) {
            foregroundListeners = new CopyOnWriteArrayList<>();
        }
        foregroundListeners.add(listener);
    }

    public static void removeOnForegroundChangeListener(OnForegroundChangeListener listener) {
        List<OnForegroundChangeListener> listeners = foregroundListeners;
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public interface OnForegroundChangeListener {
        void onForeground();

        void onBackground();
    }
}
