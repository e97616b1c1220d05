package com.yy.dreamer.statisticmonitor.handler;

/**
 * Business handler of the host app: receives every record a data pool reports.
 */
public interface IHandler {
    /**
     * @param moduleName the reporting pool's moduleName()
     * @param json       the serialized sampling
     * @param code       error code of the sampling, "" when the pool has none
     * @param msg        error message of the sampling, "" when the pool has none
     */
    void report(String moduleName, String json, String code, String msg);
}
