// Stand-in for the perf SDK's log upload service (com.yy.mobile.perf.loggable; its server is not available):
// nothing is uploaded; the last 100 records are kept in memory and each common log is answered as sent.
package com.yy.mobile.perf.loggable;

import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.perf.loggable.model.LogData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LogReporter {

    public interface Callback {
        void onFailure(Exception exception);

        void onSuccess();
    }

    private static final LinkedList<LogData> SENT = new LinkedList<>();

    public void reportLog(LogData logData) {
        keep(logData);
    }

    public void reportCommonLog(CommonLogData logData, Callback callback) {
        keep(logData);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void keep(LogData logData) {
        synchronized (SENT) {
            SENT.add(logData);
            if (SENT.size() > 100) {
                SENT.removeFirst();
            }
        }
    }

    /** The records reported so far, oldest first. */
    public static List<LogData> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
