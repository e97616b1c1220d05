/*
 * Resolves host names for OkHttp. When GslbDns is set to HTTP_DNS it asks HttpDnsService for the
 * host's IPs. It falls back to the system resolver when that mode is off or no IPs come back.
 */
package com.yy.abtest.http.dns;

import com.yy.gslbsdk.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * OkHttp DNS of the SDK: HTTP-DNS when chosen and it answers, else the system resolver.
 */
public final class OkHttpDns implements Dns {

    private static final OkHttpDns INSTANCE = new OkHttpDns();

    private OkHttpDns() {
    }

    public static OkHttpDns getInstance() {
        return INSTANCE;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (GslbDns.getInstance().getDnsType() == DnsType.HTTP_DNS) {
            String[] ips = HttpDnsService.getService().getIpsByHostAsync(hostname).mIps;
            if (ips != null && ips.length > 0) {
                List<InetAddress> result = new ArrayList<>();
                for (String ip : ips) {
                    // An entry that fails to parse throws UnknownHostException out of lookup,
                    // without reaching the system fallback.
                    result.add(InetAddress.getByName(ip));
                }
                return result;
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
