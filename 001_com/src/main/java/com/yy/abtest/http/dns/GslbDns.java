package com.yy.abtest.http.dns;

/**
 * Holds the DNS choice of the SDK (system resolver by default).
 */
public final class GslbDns {

    private static final GslbDns INSTANCE = new GslbDns();

    private volatile DnsType dnsType = DnsType.SYSTEM;

    private GslbDns() {
    }

    public static GslbDns getInstance() {
        return INSTANCE;
    }

    public void setDnsType(DnsType type) {
        if (type != null) {
            dnsType = type;
        }
    }

    public DnsType getDnsType() {
        return dnsType;
    }
}
