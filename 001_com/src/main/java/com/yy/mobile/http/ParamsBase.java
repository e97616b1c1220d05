package com.yy.mobile.http;

/**
 * Plain key/value request parameters.
 */
public interface ParamsBase {

    void put(String key, String value);
}
