package com.yy.mobile.dns.entity;

/**
 * Value of the "gslb" key of HttpDnsBaseConfigData; no field of it is read by the code.
 */
public class HttpDnsConfigDataEntity {

    @Override
    public String toString() {
        return "HttpDnsConfigDataEntity{}";
    }
}
