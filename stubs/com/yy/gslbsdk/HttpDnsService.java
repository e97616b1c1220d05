// Stand-in for the HTTP-DNS SDK (com.yy.gslbsdk.HttpDnsService): no HTTP-DNS servers here, so
// the lookup falls back to the system resolver.
package com.yy.gslbsdk;

import java.net.InetAddress;

public class HttpDnsService {

    private static final HttpDnsService INSTANCE = new HttpDnsService();

    public static HttpDnsService getService() {
        return INSTANCE;
    }

    public DnsResultInfo getIpsByHostAsync(String host) {
        DnsResultInfo info = new DnsResultInfo();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            info.mIps = ips;
        } catch (Exception ignored) {
            // unresolved: no IPs
        }
        return info;
    }
}
