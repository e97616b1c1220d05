/*
 * A log record with public device, session and app fields, plus a content map of key/value pairs
 * that keeps their insertion order.
 */
package com.yy.mobile.perf.loggable.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A log record with the common device/app fields and module -> content pairs.
 */
public class CommonLogData extends LogData {
    public int logType;
    public String guid;
    public String deviceModel;
    public String platform;
    public String osVersion;
    public String networkType;
    public long sessionId;
    public String sessionName;
    public String appName;
    public String appVersion;
    public String time;
    public final Map<String, String> content = new LinkedHashMap<>();

    /**
     * A repeated key replaces the stored value, but the entry keeps its first position.
     */
    public void addContent(String key, String value) {
        content.put(key, value);
    }
}
