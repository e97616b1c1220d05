/*
 * Records, per channel name, the outcome of the latest token registration and lets callers read it
 * back. One shared instance holds the map.
 */
package com.yy.pushsvc.report;

import com.yy.pushsvc.util.PushLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last token registration result of each channel.
 */
public final class PushTokenStateCheck {

    public static final class State {
        public final boolean success;
        public final String code;
        public final String msg;
        public final String stateCode;

        State(boolean success, String code, String msg, String stateCode) {
            this.success = success;
            this.code = code;
            this.msg = msg;
            this.stateCode = stateCode;
        }
    }

    private static final PushTokenStateCheck INSTANCE = new PushTokenStateCheck();

    /**
     * A ConcurrentHashMap, so channels may be written and read from different threads; it rejects
     * a null channel key.
     */
    private final Map<String, State> states = new ConcurrentHashMap<>();

    private PushTokenStateCheck() {
    }

    public static PushTokenStateCheck getInstance() {
        return INSTANCE;
    }

    public void addRegisterTokenState(String channel, boolean success, String code, String msg, String stateCode) {
        PushLog.log("PushTokenStateCheck", channel + " register " + (success ? "ok" : "failed") + " code=" + code + " state=" + stateCode);
        // Each call logs, then replaces any earlier state of the same channel, so only the latest
        // result is kept.
        states.put(channel, new State(success, code, msg, stateCode));
    }

    public State getRegisterTokenState(String channel) {
        // Null for a channel that never registered.
        return states.get(channel);
    }
}
