package com.tencent.mtt.miniqb.export;

import android.content.Context;
import android.webkit.ValueCallback;

import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * What the host sees of the mid-page plug-in: start it with the core's class loader and install
 * dir, open a URL in it, and close it. The callbacks receive the mid-page's status events.
 */
public interface IMiniQBManager {
    void initMiniQB(Context context, DexClassLoader classLoader, String installDir);

    int openMiniQB(Context context, String url, String srcText, Map<String, String> extras,
                   ValueCallback<String> statusCallback);

    int closeMiniQB(ValueCallback<String> statusCallback);
}
