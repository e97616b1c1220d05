package com.yy.dreamer.statisticmonitor.host;

/**
 * Used while the host has set no delegate: knows no network type.
 */
public class SimpleHostDelegate implements IHostDelegate {
    @Override
    public int getNetworkType() {
        return 0;
    }
}
