package com.yy.abtest.http.dns;

/**
 * How the SDK's HTTP client resolves host names.
 */
public enum DnsType {
    SYSTEM,
    HTTP_DNS
}
