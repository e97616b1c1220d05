package com.yy.dreamer.statisticmonitor.host;

/**
 * What the statistic monitor asks of the host app.
 */
public interface IHostDelegate {
    /**
     * Current network type of the host (host's own numbering, converted by the samplings).
     */
    int getNetworkType();
}
