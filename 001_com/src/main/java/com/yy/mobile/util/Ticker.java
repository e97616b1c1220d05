/*
 * Times named tasks against the thread CPU clock and records each task's wall-clock offset from
 * the ticker's start. start stores a timestamp under a tag, and stop turns it into a duration.
 * Misuse, such as a double start, a double stop or a stop without a start, is recorded as error
 * text rather than thrown. A positive startTime means the ticker is running. reset sets it to
 * zero, which makes start, stop and buildReport do nothing until restart is called. toString
 * builds the report and passes the tag map to an optional reporter.
 */
package com.yy.mobile.util;

import android.os.Looper;
import android.os.SystemClock;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 耗时统计工具.
 */
public class Ticker {

    /**
     * Between start and stop, execMs holds the thread-time timestamp taken at start. After stop it
     * holds the elapsed duration instead.
     */
    public static class Pair {
        long execMs;
        long elapseMs;
        boolean ui;
        boolean stopped;

        Pair(long execMs, long elapseMs) {
            this.execMs = execMs;
            this.elapseMs = elapseMs;
        }

        Pair setUi(boolean ui) {
            this.ui = ui;
            return this;
        }

        public long getExecMs() {
            return execMs;
        }

        public long getElapseMs() {
            return elapseMs;
        }
    }

    private final Map<String, Pair> pairs = new ConcurrentHashMap<String, Pair>();
    private final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

    private final String id;
    /**
     * This value also serves as the running flag: any value of 0 or less means the ticker is
     * stopped.
     */
    private long startTime; // 第一次启动时的启动时间

    public Ticker() {
        this("");
    }

    public Ticker(String id) {
        this.id = id;
        this.startTime = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void start(String tag) {
        start(tag, true);
    }

    /**
     * @param print 是否打印详细的开始结束日志
     */
    public void start(String tag, boolean print) {
        if (!isRunning()) {
            return;
        }
        Pair exist = pairs.get(tag);
        if (exist == null) {
            // ui records whether start ran on the main thread. stop clears it unless stop also
            // runs there.
            pairs.put(tag, new Pair(SystemClock.currentThreadTimeMillis(), 0)
              .setUi(Looper.myLooper() == Looper.getMainLooper()));
        } else {
            // A repeated start keeps the first timestamp and only records an error.
            errors.add(tag + " has started, call start again");
        }
        if (print) {
            MLog.info("Stub", tag + " start  " + (exist == null));
        }
    }

    public void stop(String tag) {
        stop(tag, true);
    }

    /**
     * @param print 是否打印详细的开始结束日志
     */
    public void stop(String tag, boolean print) {
        if (!isRunning()) {
            return;
        }
        long curr = SystemClock.currentThreadTimeMillis();
        Pair pair = pairs.get(tag);
        if (pair == null) {
            errors.add("[" + tag + "] never started, but call stop");
        } else if (pair.stopped) {
            errors.add(tag + " has stopped, call stop again");
        } else {
            pair.stopped = true;
            // For example, a start at thread time 120 and a stop at 150 give execMs = 30.
            pair.execMs = (curr - pair.execMs);
            // elapseMs is measured from the ticker's startTime, not from this tag's start.
            pair.elapseMs = (System.currentTimeMillis() - startTime);
            // 只有开始和结束都在主线程时才标记为 ui
            if (Looper.myLooper() != Looper.getMainLooper() || !pair.ui) {
                pair.ui = false;
            }
            if (print) {
                MLog.info("Stub", tag + " end timecost=" + pair.execMs);
            }
        }
    }

    /**
     * Unlike start and stop, remove works even when the ticker is not running.
     */
    public void remove(String tag) {
        if (pairs != null) {
            pairs.remove(tag);
        }
    }

    public boolean contains(String tag) {
        return pairs != null && pairs.get(tag) != null;
    }

    public String buildReport() {
        if (!isRunning()) {
            return "";
        }
        StringBuilder sbuilder = new StringBuilder("Ticker[");
        sbuilder.append(getId());
        sbuilder.append("] :\n");
        sbuilder.append("Exec ms | Elapse ms | Task name\n");
        synchronized (this) {
            for (Map.Entry<String, Pair> entry : pairs.entrySet()) {
                String tag = entry.getKey();
                Pair pair = entry.getValue();
                sbuilder.append(String.format(Locale.getDefault(), "%7d", pair.getExecMs()));
                sbuilder.append(" | ");
                sbuilder.append(String.format(Locale.getDefault(), "%6d", pair.getElapseMs()));
                sbuilder.append(" | ");
                sbuilder.append(tag);
                sbuilder.append(pair.ui ? "_ui" : "");
                sbuilder.append("\n");
            }
        }
        // A synchronizedList must be locked by hand while it is iterated, or a concurrent add can
        // throw ConcurrentModificationException.
        synchronized (errors) {
            if (errors.size() != 0) {
                sbuilder.append("Error task Calls:\n");
                for (String error : errors) {
                    sbuilder.append(error).append("\n");
                }
            }
        }
        return sbuilder.toString();
    }

    public void reset() {
        if (pairs != null) {
            pairs.clear();
        }
        if (errors != null) {
            errors.clear();
        }
        // Setting startTime to zero turns start, stop and buildReport into no-ops. toString then
        // prints only the id.
        startTime = 0;// 标记为非运行状态
    }

    /**
     * 判断是否在运行
     */
    private boolean isRunning() {
        return startTime > 0;
    }

    /**
     * restart is allowed only after reset has set startTime to zero. Calling it on a running
     * ticker throws.
     */
    public void restart() {
        if (startTime == 0) {
            reset();
            startTime = System.currentTimeMillis();
        } else {
            throw new IllegalStateException("Ticker is running and not call reset()");
        }
    }

    @Override
    public String toString() {
        if (!isRunning()) {
            return "Ticker(id=" + id + ")";
        }

        String message = null;
        try {
            // The finally block makes sure the reporter still receives the data even if
            // buildReport throws.
            message = buildReport();
        } finally {
            synchronized (this) {
                if (reporter != null) {
                    reporter.report(pairs);
                }
            }
        }
        return message;
    }

    /**
     * The reporter receives the ticker's own pairs map, including any tags that have not been
     * stopped.
     */
    private IReporter reporter;

    public interface IReporter {

        void report(Map<String, Pair> durations);
    }

    public void setReporter(IReporter reporter) {
        this.reporter = reporter;
    }
}
