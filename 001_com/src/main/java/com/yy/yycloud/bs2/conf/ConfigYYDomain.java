package com.yy.yycloud.bs2.conf;

/**
 * Domain suffix of the BS2 download hosts: a file is fetched from <bucket><domain>/<key>.
 */
public final class ConfigYYDomain {

    private static volatile String bs2DownloadDomain = ".bs2dl.example";

    private ConfigYYDomain() {
    }

    public static String getBs2DownloadDomain() {
        return bs2DownloadDomain;
    }

    public static void setBs2DownloadDomain(String domain) {
        if (domain != null) {
            bs2DownloadDomain = domain;
        }
    }
}
