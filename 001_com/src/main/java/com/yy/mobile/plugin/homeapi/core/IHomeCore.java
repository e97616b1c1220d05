/*
 * Declares the home page core contract: paired setters and getters for the top tab key and index,
 * search hint, floating entry visibility, template id, IM unread count and view pager item, plus
 * keyed access to lists of DoubleItemInfo.
 */
package com.yy.mobile.plugin.homeapi.core;

import android.text.SpannableStringBuilder;

import com.garvato.core.live.livedata.DoubleItemInfo;

import java.util.List;

public interface IHomeCore {

    /**
     * 设置顶部TabId
     *
     * @param key
     */
    void setHomeTabKey(String key);

    /**
     * 设置顶部页签index
     * @param index
     */
    void setTopTabIndex(int index);

    int getLiveRoomCount();

    /**
     * 设置顶部搜索提示语
     * @param str
     */
    void setTopHintText(SpannableStringBuilder str);

    /**
     * 获取顶部搜索提示语
     */
    SpannableStringBuilder getTopHintText();

    /**
     * 设置浮层控件可见或隐藏, true表示入口显示
     * @param b
     */
    void setFloatingEntryVisible(boolean b);

    boolean isFloatingEntryVisible();
    
    int getTemplateId();

    void setTemplateId(int templateId);

    /**
     * 设置顶部信息的数量
     * @param unreadNum
     */
    void setUnreadNumForIm(int unreadNum);

    /**
     * 获取顶部消息的数量
     */
    int getUnreadNumForIm();

    /**
     * The three DoubleItemInfo methods all take a string key, and removeDoubleItem reports its
     * outcome through its boolean result.
     */
    List<DoubleItemInfo> getDoubleItemList(String key);

    boolean removeDoubleItem(String key, DoubleItemInfo itemInfo);

    void updateDoubleItemInfo(String key, DoubleItemInfo itemInfo);

    void setViewPagerCurItem(int curItem);

    int getViewPagerCurItem();
}
