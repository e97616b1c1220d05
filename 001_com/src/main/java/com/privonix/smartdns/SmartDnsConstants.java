package com.privonix.smartdns;

/**
 * Constants of the DNS SDK and the network snapshot it keys its caches by.
 */
public final class SmartDnsConstants {

    public static final String TAG = "SmartDns";
    public static final String LOG_TAG = "SmartDnsLog";

    private SmartDnsConstants() {
    }

    /** Network of the device: Wi-Fi SSID (Wi-Fi only), network type and carrier name. */
    public static class NetInfo {
        public String wifiSsid;
        public int networkType;
        public String ispName;

        public NetInfo(String wifiSsid, int networkType, String ispName) {
            this.wifiSsid = wifiSsid;
            this.networkType = networkType;
            this.ispName = ispName;
        }

        @Override
        public String toString() {
            return "NetInfo{type=" + networkType + ", isp=" + ispName + ", ssid=" + wifiSsid + "}";
        }
    }
}
