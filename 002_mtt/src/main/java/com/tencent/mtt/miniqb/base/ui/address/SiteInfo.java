package com.tencent.mtt.miniqb.base.ui.address;

import java.util.Locale;

/** A known site (name and url) offered as an address suggestion. */
public class SiteInfo {
    public String name;
    public String url;
    public int type;

    public SiteInfo(String name, String url, int type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    /** The url without scheme and "www.", lower case. */
    private String bareUrl() {
        if (url == null) return "";
        String u = url.toLowerCase(Locale.ROOT);
        int s = u.indexOf("://");
        if (s >= 0) u = u.substring(s + 3);
        if (u.startsWith("www.")) u = u.substring(4);
        return u;
    }

    /** True when the name or the url contains the keyword (case-insensitive). */
    public boolean match(String keyword) {
        if (keyword == null) return false;
        String k = keyword.toLowerCase(Locale.ROOT);
        return (name != null && name.toLowerCase(Locale.ROOT).contains(k)) || bareUrl().contains(k);
    }

    /** True when the name or the url starts with the keyword (case-insensitive). */
    public boolean matchPrefix(String keyword) {
        if (keyword == null) return false;
        String k = keyword.toLowerCase(Locale.ROOT);
        return (name != null && name.toLowerCase(Locale.ROOT).startsWith(k)) || bareUrl().startsWith(k);
    }
}
