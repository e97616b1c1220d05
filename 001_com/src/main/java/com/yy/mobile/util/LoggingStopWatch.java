/*
 * Forwards start, stop, split, getTime and the printer to one StopWatch it owns, and adds a tag
 * that is returned by getTag and put before the watch's text in toString.
 */
package com.yy.mobile.util;

import android.util.Printer;

/**
 * A named StopWatch whose printer receives its timings.
 */
public class LoggingStopWatch {

    private final String tag;
    /**
     * Created with the object and never replaced, so every call acts on the same watch.
     */
    private final StopWatch stopWatch = new StopWatch();

    public LoggingStopWatch(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setLogPrinter(Printer printer) {
        stopWatch.setPrinter(printer);
    }

    public void start() {
        stopWatch.start();
    }

    public void stop() {
        stopWatch.stop();
    }

    public void split() {
        stopWatch.split();
    }

    public long getTime() {
        return stopWatch.getTime();
    }

    @Override
    public String toString() {
        // Joined by one space, e.g. tag "launch" gives "launch " followed by the StopWatch's own
        // text.
        return tag + " " + stopWatch;
    }
}
