/*
 * Decides whether a host should be handled, using a switch plus white and black lists set through
 * init. The black list is checked first, and an exact match rejects the host. With the switch on,
 * any host that does not look like an IPv4 literal passes. With it off, only hosts that contain a
 * white-list entry as a substring pass. Each set is guarded by its own lock.
 */
package com.yy.mobile.http.dnsparser;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class DnsParser {

    private static String TAG = "DnsParser";

    // 白名单域名，开关关闭时只处理包含白名单项的域名
    private static final HashSet<String> whiteList = new HashSet<String>();

    // 黑名单域名，命中时不处理
    private static final HashSet<String> blackList = new HashSet<String>();

    // 域名缓存，关闭开关时清空
    private static final HashSet<String> dnsCache = new HashSet<String>();

    // 开关，默认打开
    private static volatile boolean dnsSwitch = true;


    private static void setWhiteList(ArrayList<String> whiteDomains) {
        // Null or empty input leaves the previous list in place, so init cannot clear a list.
        if (whiteDomains != null && whiteDomains.size() > 0) {
            synchronized (whiteList) {
                whiteList.clear();
                whiteList.addAll(whiteDomains);
            }
        }
    }

    private static void setBlackList(ArrayList<String> blackDomains) {
        if (blackDomains != null && blackDomains.size() > 0) {
            synchronized (blackList) {
                blackList.clear();
                blackList.addAll(blackDomains);
            }
        }
    }

    public static void init(boolean ddsSwitch, ArrayList<String> whiteList, ArrayList<String> blackList) {
        MLog.info(TAG, "init dnsSwitch:" + ddsSwitch + " whiteList:" + (whiteList != null ? whiteList.toString() : "") + " blackList:" + (blackList != null ? blackList.toString() : ""));
        dnsSwitch = ddsSwitch;
        setWhiteList(whiteList);
        setBlackList(blackList);
        // Turning the switch off empties dnsCache; turning it on keeps the cache as it is.
        if (!ddsSwitch) {
            synchronized (dnsCache) {
                dnsCache.clear();
            }
        }
    }

    public static String normalizeHost(String host) {
        return host;
    }

    public static boolean matchesWhiteList(String host) {

        if (host == null || host.isEmpty()) {
            return false;
        }

        synchronized (blackList) {
            if (blackList.contains(host)) {
                return false;
            }
        }

        if (!dnsSwitch) {
            synchronized (whiteList) {
                Iterator iter = whiteList.iterator();
                while (iter.hasNext()) {
                    // This is a substring match: the entry "yy.com" accepts "a.yy.com" and also
                    // "ayy.com.cn".
                    if (host.indexOf((String) iter.next()) != -1) {
                        return true;
                    }
                }
            }

        } else {
            if (isDomainName(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param host
     * @return 判断是否是域名（非IP）
     */
    private static boolean isDomainName(String host) {

        int len = host.length();

        if (len >= 7 && len <= 15) {
            // IP地址的数量级
        } else {
            return true;
        }

        if ("".equals(host)) {
            return true;

        }
        boolean ip = true;
        for (int i = 0; i < host.length(); i++) {
            // 不为小数点且不为数字就退出
            if (!(host.charAt(i) == '.' || Character.isDigit(host.charAt(i)))) {
                ip = false;
                break;
            }
        }
        return !ip;

    }

}
