/*
 * Holds a pair of home items plus a private index that chooses which one is current.
 * getCurrentItem returns second only when currentPos is 1, and first for any other value. equals
 * and hashCode look only at first and second, so two infos with the same items but different tags
 * or positions compare equal. getUrls gathers both items' URLs to satisfy IHPPreCache, skipping
 * null slots.
 */
package com.garvato.core.live.livedata;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.yy.stag.lib.UseStag;
import com.garvato.core.live.cache.IHPPreCache;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 双项信息
 */
@UseStag()
public class DoubleItemInfo implements IHPPreCache, Cloneable{

    public HomeItemInfo first;

    public HomeItemInfo second;

    // 标签类型，默认为2
    @SerializedName("tagType")
    public int tagType = 2;

    // 来源类型
    public int fromType;

    private int currentPos;

    /**
     * Object.clone makes a shallow copy, so the copy shares the same first and second item
     * objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyInfo();
    }

    public DoubleItemInfo() {
        first = new HomeItemInfo();
        second = new HomeItemInfo();
    }

    /**
     * Copies references, not items, and leaves currentPos, silentPlay and hasStatistic at their
     * defaults.
     */
    public DoubleItemInfo(@NonNull DoubleItemInfo info) {
        first = info.first;
        second = info.second;
        tagType = info.tagType;
        fromType = info.fromType;
        subscribeStyle = info.subscribeStyle;
    }

    public DoubleItemInfo copyInfo() throws CloneNotSupportedException {
        return (DoubleItemInfo)super.clone();
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public HomeItemInfo getCurrentItem() {
        // Example: currentPos 1 gives second, while 0, 2 or -1 give first.
        if (currentPos == 1) {
            return second;
        } else {
            return first;
        }
    }

    // 双项是否已经统计过
    public boolean hasStatistic = false;
    // 订阅样式
    public int subscribeStyle;
    // 静音播放
    public int silentPlay;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DoubleItemInfo that = (DoubleItemInfo) o;

        // first.equals is called directly, so first has to be non-null here; second may be null on
        // both sides.
        return  first.equals(that.first)
                && (second == null ? that.second == null : second.equals(that.second));
    }

    /**
     * Built from the same two items equals compares, so equal infos hash alike.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @NotNull
    @Override
    public List<String> getUrls() {
        ArrayList<String> strings = new ArrayList<>();
        // Null slots are skipped, so a pair with only one item still returns that item's URLs.
        if (first != null) {
            strings.addAll(first.getUrls());
        }
        if (second != null) {
            strings.addAll(second.getUrls());
        }
        return strings;
    }

    @Override
    public String toString() {
        return "DoubleItemInfo{" +
                "fromType=" + fromType +
                ", silentPlay=" + silentPlay +
                ", subscribeStyle=" + subscribeStyle +
                ", first=" + describeItem(first) +
                ", second=" + describeItem(second) +
                '}';
    }

    /**
     * Uses simpleToString rather than the full toString; a null item prints as null.
     */
    private static String describeItem(HomeItemInfo itemInfo) {
        return itemInfo == null ? null : itemInfo.simpleToString();
    }
}
