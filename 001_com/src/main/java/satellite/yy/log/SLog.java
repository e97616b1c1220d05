package satellite.yy.log;

/**
 * Log entry point of the satellite monitor: forwards every call to the installed
 * {@link LoggerAdapter}, by default the Android log.
 */
public final class SLog {

    private static volatile LoggerAdapter sAdapter = new DefaultLoggerAdapter();

    private SLog() {
    }

    /**
     * A null adapter is ignored and the current one kept.
     */
    public static void setLoggerAdapter(LoggerAdapter adapter) {
        if (adapter != null) {
            sAdapter = adapter;
        }
    }

    public static void info(Object tag, String msg, Object... args) {
        sAdapter.info(tag, msg, args);
    }

    public static void warn(Object tag, String msg, Object... args) {
        sAdapter.warn(tag, msg, args);
    }

    public static void error(Object tag, String msg, Object... args) {
        sAdapter.error(tag, msg, args);
    }

    public static void debug(Object tag, String msg, Object... args) {
        sAdapter.debug(tag, msg, args);
    }
}
