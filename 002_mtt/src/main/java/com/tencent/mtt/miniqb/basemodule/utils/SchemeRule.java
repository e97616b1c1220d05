package com.tencent.mtt.miniqb.basemodule.utils;

import android.net.Uri;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The page hosts a blocked-scheme rule applies to; "*" stands for every page. */
public class SchemeRule {
    private final Set<String> hosts = new HashSet<>();

    public void addHost(String host) {
        if (host != null) hosts.add(host.toLowerCase(Locale.ROOT));
    }

    /** True when the page url's host is listed, is a subdomain of a listed host, or "*" is listed. */
    public boolean matches(String pageUrl) {
        if (hosts.contains("*")) return true;
        String host = HostUtils.getHost(pageUrl);
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        for (String h : hosts) {
            if (host.equals(h) || host.endsWith("." + h)) return true;
        }
        return false;
    }
}
