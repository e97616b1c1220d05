package com.yy.mobile.util;

import java.util.Map;

/**
 * Launch-time records: each named step has a start and an end time (ms), and a callback takes
 * the records, keyed by step name, when they are reported.
 */
public final class PerfStatUtil {

    private PerfStatUtil() {
    }

    public interface ReportCallback {
        void report(Map map);
    }

    public static class TimeRecord {
        private final long startTime;
        private final long endTime;

        public TimeRecord(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
