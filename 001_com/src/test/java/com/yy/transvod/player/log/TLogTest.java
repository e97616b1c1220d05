/*
 * Routes TLog output into a list through a registered OnLogCallback and checks the exact line
 * format. Each line has the level letter, "[vod_java]", the calling thread id, the tag in brackets
 * and then the message. A player-owned object adds "[ctx:<context id>,task:<task id>]" just before
 * the message.
 */
package com.yy.transvod.player.log;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.yy.transvod.player.mediafilter.PlayerContextIdObject;
import com.yy.transvod.preference.OnLogCallback;

public class TLogTest {
    /**
     * Each callback appends its level letter, tag and message separated by spaces, so the asserted
     * strings show the full text TLog hands over.
     */
    private final List<String> lines = new ArrayList<>();

    private final OnLogCallback recorder = new OnLogCallback() {
        @Override
        public void onVerboseLog(String tag, String msg) {
            lines.add("V " + tag + " " + msg);
        }

        @Override
        public void onDebugLog(String tag, String msg) {
            lines.add("D " + tag + " " + msg);
        }

        @Override
        public void onInfoLog(String tag, String msg) {
            lines.add("I " + tag + " " + msg);
        }

        @Override
        public void onWarnLog(String tag, String msg) {
            lines.add("W " + tag + " " + msg);
        }

        @Override
        public void onErrorLog(String tag, String msg) {
            lines.add("E " + tag + " " + msg);
        }
    };

    /**
     * Unregistering after each test keeps the recorder from receiving lines logged by later tests.
     */
    @After
    public void tearDown() {
        TLog.registerLogger(null);
    }

    @Test
    public void registeredLoggerGetsThreadAndTagPrefixedLines() {
        TLog.registerLogger(recorder);
        long tid = Thread.currentThread().getId();
        TLog.info("a", "b");
        TLog.error("t", "boom");
        assertEquals("I [vod_java] [" + tid + "] [a] b", lines.get(0));
        assertEquals("E [vod_java] [" + tid + "] [t] boom", lines.get(1));
    }

    @Test
    public void playerObjectsAddTheirContextPrefix() {
        TLog.registerLogger(recorder);
        PlayerContextIdObject owner = new PlayerContextIdObject();
        // Context id 3 and task id 4 appear in the line as "[ctx:3,task:4]".
        owner.setPlayerContextId(3);
        owner.setPlayTaskID(4);
        TLog.info("a", owner, "b");
        assertEquals("I [vod_java] [" + Thread.currentThread().getId() + "] [a] [ctx:3,task:4] b", lines.get(0));
    }
}
