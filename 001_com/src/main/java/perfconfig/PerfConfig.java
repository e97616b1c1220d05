package perfconfig;

import com.yy.mobile.util.PerfStatUtil;

/**
 * The perf SDK's settings for launch-time records: who takes them when they are reported, and
 * the offset (ms) added to each record's cost.
 */
public final class PerfConfig {

    public static final PerfConfig instance = new PerfConfig();

    private volatile PerfStatUtil.ReportCallback reportCallback;
    private volatile long timeOffset;

    private PerfConfig() {
    }

    public void setReportCallback(PerfStatUtil.ReportCallback callback) {
        reportCallback = callback;
    }

    public long getTimeOffset() {
        return timeOffset;
    }
}
