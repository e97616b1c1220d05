/*
 * Requires subclasses to supply a single time value in milliseconds.
 */
package com.yy.mobile.statistic;

public abstract class AbstractReportProperty {

    public abstract long getTimeMillis();
}
