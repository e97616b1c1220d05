// Stand-in for the HTTP-DNS SDK's lookup result: the resolved IPs of a host.
package com.yy.gslbsdk;

public class DnsResultInfo {
    public String[] mIps = new String[0];
}
