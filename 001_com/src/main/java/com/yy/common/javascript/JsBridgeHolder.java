/*
 * Keeps one process-wide list of modules, each at most once since addIfAbsent compares with
 * equals; clear empties it for all pages together.
 */
package com.yy.common.javascript;

import com.yy.common.javascript.apiModule.IApiModule;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event modules of the open pages.
 */
public final class JsBridgeHolder {

    private static final CopyOnWriteArrayList<IApiModule> MODULES = new CopyOnWriteArrayList<>();

    private JsBridgeHolder() {
    }

    public static void register(IApiModule module) {
        if (module != null) MODULES.addIfAbsent(module);
    }

    public static void clear() {
        MODULES.clear();
    }
}
