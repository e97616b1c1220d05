/*
 * Logging contract with four levels, where msg and args form a format message; two error overloads
 * also carry a Throwable.
 */
package satellite.yy.log;

/**
 * 日志相关：info、warn、error、debug类型日志
 */
public interface LoggerAdapter {

    void info(Object tag, String msg, Object... args);

    void warn(Object tag, String msg, Object... args);

    void error(Object tag, String msg, Object... args);

    void debug(Object tag, String msg, Object... args);

    /**
     * error日志
     */
    void error(Object tag, String msg, Throwable t, Object... args);

    /**
     * error日志
     */
    void error(Object tag, Throwable ex);
}
