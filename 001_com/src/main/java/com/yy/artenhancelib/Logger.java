package com.yy.artenhancelib;

/**
 * Log sink of ArtEnhance; the host may pass its own through ArtEnhance.init(Logger).
 */
public interface Logger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warning(String tag, String msg);

    void error(String tag, String msg);
}
