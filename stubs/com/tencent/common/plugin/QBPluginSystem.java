// Stands in for the maker's plug-in download system (com.tencent.common.plugin, part of the full browser; not served by any registry).
// This stand-in has no plug-in service: every request finishes at once with ERROR_NOT_AVAILABLE.
package com.tencent.common.plugin;

import android.content.Context;

public class QBPluginSystem {
    /** The plug-in service is not available in this build. */
    public static final int ERROR_NOT_AVAILABLE = 3001;

    private static QBPluginSystem instance;

    public static synchronized QBPluginSystem getInstance(Context context) {
        if (instance == null) instance = new QBPluginSystem();
        return instance;
    }

    public void usePluginAsync(String name, int type, IQBPluginSystemCallback callback, Object a, Object b, int flags) {
        if (callback == null) return;
        callback.onPrepareStart(name);
        callback.onPrepareFinished(name, null, 0, ERROR_NOT_AVAILABLE);
    }
}
