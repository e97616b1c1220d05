package com.yy.small.pluginmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * Plugin update settings shared by the update tasks: the request parameters every plugin-server
 * request starts with (app id, version, channel ... as given by the host).
 */
public enum PluginUpdater {
    INSTANCE;

    private final Map<String, Object> baseHttpParams = new HashMap<>();

    public synchronized void setBaseHttpParams(Map<String, Object> params) {
        baseHttpParams.clear();
        if (params != null) {
            baseHttpParams.putAll(params);
        }
    }

    /** A fresh copy, so each request can add its own parameters. */
    public synchronized Map<String, Object> createBaseHttpParams() {
        return new HashMap<>(baseHttpParams);
    }
}
