/*
 * Holds process-wide notification bookkeeping in one lazily created, synchronized singleton: id
 * and request-code counters, configuration fields, a NotifyInfo map keyed by Int64, and init
 * flags. Of these files, only NotifyCenter writes to it, by setting lastInitTime.
 */
package com.yy.dreamer.notify;

import com.yy.mobile.yyprotocol.core.Int64;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NotifyState {
    public static final int IM_NOTIFY_ID = 1000010;
    public static final String CLEAR_IM_MSG_ACTION = "com.yy.dreamer.CLEAR_IM_MSG";
    public static final String CLICK_IM_MSG_ACTION = "com.yy.dreamer.CLICK_IM_MSG";

    private static NotifyState instance;
    /**
     * Atomic counters, so concurrent incrementAndGet calls never return the same number; the
     * fields themselves are public and can be replaced.
     */
    public AtomicInteger notifyIdCounter = new AtomicInteger(2000);
    public AtomicInteger msgIdCounter = new AtomicInteger(1000);
    public AtomicInteger requestCodeCounter = new AtomicInteger(100);
    public int configVersion = 1;

    public int configFlags = 0;
    public boolean enabledFlag = false;
    /**
     * Plain HashMap, so any use from several threads needs outside locking.
     */
    public HashMap<Int64, NotifyInfo> notifyInfoMap = new HashMap<Int64, NotifyInfo>();

    public boolean isInitialized = false;
    public boolean isRegistered = false;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis of the last complete init2 run; it
     * stays 0 until then.
     */
    public long lastInitTime = 0;

    public synchronized static NotifyState getInstance() {
        if(instance == null) {
            instance = new NotifyState();
        }
        return instance;
    }

}
