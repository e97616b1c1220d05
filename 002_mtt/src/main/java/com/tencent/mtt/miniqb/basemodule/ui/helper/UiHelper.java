package com.tencent.mtt.miniqb.basemodule.ui.helper;

import android.os.Handler;
import android.os.Looper;

/** Runs UI work of the plug-in on the main thread; release() drops what is still waiting when the mid page goes away. */
public class UiHelper {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static synchronized void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
