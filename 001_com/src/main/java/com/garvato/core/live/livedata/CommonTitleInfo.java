/*
 * Plain data holder whose public fields are filled either by one of several constructors or by the
 * generated CommonTitleInfo$TypeAdapter through the no-argument constructor. The @UseStag
 * annotation marks the class for that generated adapter, which reads and writes each field
 * directly. Most flags are ints, with showLine the only boolean. toString lists the fields for
 * logs but leaves out followId and pageId.
 */
package com.garvato.core.live.livedata;

import com.google.gson.annotations.SerializedName;
import com.yy.stag.lib.UseStag;

/**
 * 频道列表其他通用标题数据
 */
@UseStag()
public class CommonTitleInfo {

    /**
     * Only the constructor ending in a String argument sets this; it is serialized under the
     * pageId key.
     */
    public String pageId;

    /**
     * SerializedName repeats the field name, so the key is followId either way, matching what the
     * generated adapter hardcodes.
     */
    @SerializedName("followId")
    public int followId;
    // 组件id
    public int id;

    // 组件样式
    public int type;

    // 头标题
    @SerializedName("name")
    public String name;

    // 图片id
    public int icon;

    public int head;

    // 是否分页
    public int pageable;

    // 更多标题 : url
    @SerializedName("url")
    public String url;

    // 标题的topimg
    public String topImg;

    // 标题背景
    public String bgImg;

    // 是否去重
    public int duplicate;

    public int recommend;

    // 标签信息开关
    public int tagSwitch;

    // 标题样式
    public TitleStyle titleStyle;

    // 是否需要显示下划线
    public boolean showLine = false;

    /**
     * Three color strings kept exactly as given, with no parsing or checking here; the no-argument
     * constructor leaves all three null.
     */
    public static class TitleStyle {
        public String titleColor;
        public String titleBgColor;
        public String titleBorderColor;

        public TitleStyle(String titleColor, String titleBgColor, String titleBorderColor) {
            this.titleColor = titleColor;
            this.titleBgColor = titleBgColor;
            this.titleBorderColor = titleBorderColor;
        }

        public TitleStyle() {
        }
    }

    /**
     * No constructor sets this, so it is filled only by the adapter or by direct assignment.
     */
    public String iconImg;

    /**
     * The only constructor that sets bgImg; here pageable comes before url, while the next two
     * constructors take url first.
     */
    public CommonTitleInfo(int id, int type, String name, int icon, int head,
                           int pageable, String url, String bgImg, int duplicate, int recommend) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.head = head;
        this.pageable = pageable;
        this.url = url;
        this.bgImg = bgImg;
        this.duplicate = duplicate;
        this.recommend = recommend;
    }

    /**
     * Differs from the next constructor only in its last parameter type, TitleStyle versus String,
     * so passing a bare null there is ambiguous and needs a cast.
     */
    public CommonTitleInfo(int id, int type, String name, int icon, int head,
                           String url, int pageable, int duplicate, int recommend, TitleStyle titleStyle) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.pageable = pageable;
        this.duplicate = duplicate;
        this.recommend = recommend;
        this.titleStyle = titleStyle;
    }

    public CommonTitleInfo(int id, int type, String name, int icon, int head,
                           String url, int pageable, int duplicate, int recommend, String pageId) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.pageable = pageable;
        this.duplicate = duplicate;
        this.recommend = recommend;
        this.pageId = pageId;
    }

    /**
     * Sets topImg and showLine but leaves pageable, duplicate and recommend at zero.
     */
    public CommonTitleInfo(int id, int type, String name, int icon, int head, String url, String topImg, boolean showLine) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.topImg = topImg;
        this.showLine = showLine;
    }

    /**
     * Same as the constructor above, plus titleStyle.
     */
    public CommonTitleInfo(int id, int type, String name, int icon, int head,
                           String url, String topImg, boolean showLine, TitleStyle titleStyle) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.head = head;
        this.url = url;
        this.topImg = topImg;
        this.showLine = showLine;
        this.titleStyle = titleStyle;
    }

    /**
     * Sets tagSwitch; head and pageable stay zero and showLine stays false.
     */
    public CommonTitleInfo(int id, int type, String name, int icon, String url, int tagSwitch) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.tagSwitch = tagSwitch;
    }

    /**
     * The generated adapter starts from this and fills fields afterwards; showLine stays false
     * until set.
     */
    public CommonTitleInfo(){}

    @Override
    public String toString() {
        return "CommonTitleInfo{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", head=" + head +
                ", pageable=" + pageable +
                ", url='" + url + '\'' +
                ", topimg='" + topImg + '\'' +
                ", bgimg='" + bgImg + '\'' +
                ", duplicate=" + duplicate +
                ", recommend=" + recommend +
                ", tagswitch=" + tagSwitch +
                ", isShowLine=" + showLine +
                ", titleStyle=" + titleStyle +
                ", iconImg=" + iconImg +
                '}';
    }
}
