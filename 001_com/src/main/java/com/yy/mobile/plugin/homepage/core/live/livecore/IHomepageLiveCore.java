/*
 * Declares, without any implementation, the operations a homepage live core offers: navigation
 * state and selection, per-key module, fragment, label and dropdown data, cached home lists, and a
 * group of report and join calls. Most members take a String key, and many come as set and get
 * pairs on the same key, with an int position added for module data. All the report, join, request
 * and refresh methods return void, so callers get no result back from them.
 */
package com.yy.mobile.plugin.homepage.core.live.livecore;

import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.live.livecore.HomeFragmentData;
import com.garvato.core.live.livecore.LiveModuleData;
import com.garvato.core.live.livedata.DropdownConfigInfo;
import com.garvato.core.live.livedata.HomeItemInfo;
import com.garvato.core.live.livedata.HomeListInfo;
import com.garvato.core.live.livedata.LabelListInfo;
import com.garvato.core.live.livedata.LocationInfo;
import com.garvato.core.live.livedata.NearTabInfo;
import com.garvato.core.live.livenav.LabelNavInfo;
import com.garvato.core.live.livenav.LiveNavInfo;
import com.garvato.core.live.livenav.LiveNavRowData;
import com.garvato.core.live.livenav.NavExtendInfo;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public interface IHomepageLiveCore {

    void sendStatistic(String key, String label, String value);

    void reportModuleExposure(String key, int moduleId, int position, String extra);

    void joinSlipChannel(SlipParam slipParam);

    int getNavState();

    /**
     * Both this and getModuleItems return untyped Object lists; this one takes a single
     * module-data string, while getModuleItems takes a key and a long count.
     */
    List<Object> getCachedModules(String moduleData);

    List<Object> getModuleItems(String key, long count);

    void cacheModuleData(String key, String data, String params);

    void setSelectedTab(int tabIndex);

    void saveNavConfig(String key, String nav, String params);

    void clearCacheByKey(String key);

    long getLastUpdateTime(String key);

    boolean isNavLoaded();

    List<Integer> getPositionsByKey(String key);

    void refreshNavData();

    void setItemPosition(String key, int position);

    LiveNavInfo getNavInfoByKey(String navKey);

    void setNavLoaded(boolean isLoaded);

    void setLabelNav(LabelNavInfo labelNav);

    SubLiveNavItem getDefaultSubNav(LiveNavInfo liveNavInfo);

    SlipParam getSlipParam();

    List<LiveNavInfo> getNavList();

    void selectNavByKey(String navKey);

    void removeNavByKey(String navKey);

    boolean hasSlipChannel();

    void resetNavState();

    void saveNavPosition(String key, int position, long offset);

    DropdownConfigInfo getDropdownConfig(String key);

    /**
     * setModuleData and getModuleData address the same slot by key plus int position, while
     * getModuleDataAt takes only an index and setModuleOffset adds an int offset to a key and
     * position.
     */
    void setModuleData(String key, int position, LiveModuleData liveModuleData);

    void setModuleOffset(String key, int position, int offset);

    /**
     * reportNavExposure takes this same parameter list: a nav, its sub-nav, and the position, row
     * and column, plus an extra string.
     */
    void reportNavClick(LiveNavInfo liveNavInfo, SubLiveNavItem subLiveNavItem, int position, int row, int column, String extra);

    int getNavCount();

    void setNavList(List<LiveNavInfo> list);

    /**
     * Returning LinkedHashMap rather than Map gives callers the map's linked iteration order
     * instead of hash order.
     */
    LinkedHashMap<String, List<String>> getModuleKeyMap();

    void setLabelList(String key, LabelListInfo labelList);

    int getSelectedPosition();

    void setNavPosition(int position);

    void setNavVisible(boolean isVisible);

    void setSubTabKey(String key, String subKey);

    int getTabPosition(String key);

    LocationInfo getLocationInfo();

    LabelNavInfo getLabelNav();

    void setDropdownConfig(String key, DropdownConfigInfo dropdownConfigInfo);

    NavExtendInfo getNavExtendInfo();

    /**
     * Takes a key, a long time value and a row descriptor, and returns the resulting list of navs.
     */
    List<LiveNavInfo> loadNavRows(String key, long time, LiveNavRowData navRow);

    void clearNavCache();

    LiveModuleData getModuleData(String key, int position);

    void requestHomeData();

    void requestModuleByKey(String key);

    void reportNavExposure(LiveNavInfo liveNavInfo, SubLiveNavItem subLiveNavItem, int position, int row, int column, String extra);

    int getHomeTabCount();

    String getCurrentKey();

    /**
     * getPageParams and getTabParams both return the concrete mutable HashMap type of String to
     * String.
     */
    HashMap<String, String> getPageParams();

    /**
     * getFragmentData, setFragmentData and removeFragmentData share a String key, while
     * updateFragmentData takes only the data object.
     */
    HomeFragmentData getFragmentData(String key);

    void removeFragmentData(String key);

    NearTabInfo getNearTabInfo(String key);

    void refreshNearTab();

    void reportSubNavClick(LiveNavInfo liveNavInfo, SubLiveNavItem subLiveNavItem, String extra, int position);

    LiveModuleData getModuleDataAt(int index);

    void setModuleItems(String key, List<Object> itemList);

    /**
     * Reports a batch of sids together with a category id, an int tab type and a nav key.
     */
    void reportAnchorExposure(List<Long> sids, String categoryId, int tabType, String navKey);

    void setFragmentData(String key, HomeFragmentData homeFragmentData);

    HashMap<String, String> getTabParams();

    void setModuleItem(String key, HomeItemInfo item);

    void reportItemClick(LiveNavInfo liveNavInfo, SubLiveNavItem subLiveNavItem, int position, String extra, int type);

    void joinSubNavChannel(LiveNavInfo liveNavInfo, SubLiveNavItem subLiveNavItem, String extra, int position);

    int getItemPosition(String moduleKey, int itemIndex);

    void reportSubNavExposure(LiveNavInfo liveNavInfo, SubLiveNavItem subLiveNavItem, String extra, int position);

    void setScrollPosition(String key, int position);

    void updateFragmentData(HomeFragmentData fragmentData);

    /**
     * getHomeList and setHomeListLoaded take an id, setHomeList takes a key, clearHomeList takes
     * nothing, and setHomeListPage takes a page number.
     */
    List<HomeListInfo> getHomeList(String id);

    void clearHomeList();

    void setHomeListLoaded(boolean isLoaded, String id);

    void setHomeList(String key, HomeListInfo info);

    void setHomeListPage(int page);
}
