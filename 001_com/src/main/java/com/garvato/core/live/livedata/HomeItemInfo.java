package com.garvato.core.live.livedata;

import com.garvato.core.live.cache.IHPPreCache;
import com.yy.stag.lib.UseStag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One live room entry of a home list.
 */
@UseStag
public class HomeItemInfo implements IHPPreCache {

    // 频道id
    public long sid;

    // 子频道id
    public long ssid;

    // 标题
    public String name;

    // 封面
    public String thumb;

    public HomeItemInfo() {
    }

    /**
     * The cover is the only image of an item; an empty cover gives an empty list.
     */
    @Override
    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        if (thumb != null && !thumb.isEmpty()) {
            urls.add(thumb);
        }
        return urls;
    }

    public String simpleToString() {
        return "HomeItemInfo{sid=" + sid + ", ssid=" + ssid + ", name='" + name + "'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeItemInfo that = (HomeItemInfo) o;
        return sid == that.sid && ssid == that.ssid
                && Objects.equals(name, that.name) && Objects.equals(thumb, that.thumb);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sid, ssid, name, thumb);
    }
}
