package com.yy.mobile.perf.loggable.model;

/**
 * One log record for the perf log upload.
 */
public class LogData {
}
