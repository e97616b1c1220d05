/*
 * Implements IHomepageLiveCore, marked with @DartsRegister, without holding any state. Every
 * setter, cache, report and request method returns without effect, and every getter answers with a
 * fixed default of null, 0, false, an empty string or a new empty collection. Because nothing is
 * stored, no write is visible to a later read: setHomeList for a tab followed by getHomeList for
 * that tab yields an empty list.
 */
package com.yy.mobile.dreamer.baseapi.impl

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.yy.mobile.plugin.homepage.core.live.livecore.IHomepageLiveCore
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.live.livecore.HomeFragmentData
import com.garvato.core.live.livecore.LiveModuleData
import com.garvato.core.live.livedata.DropdownConfigInfo
import com.garvato.core.live.livedata.HomeItemInfo
import com.garvato.core.live.livedata.HomeListInfo
import com.garvato.core.live.livedata.LabelListInfo
import com.garvato.core.live.livedata.LocationInfo
import com.garvato.core.live.livedata.NearTabInfo
import com.garvato.core.live.livenav.LabelNavInfo
import com.garvato.core.live.livenav.LiveNavInfo
import com.garvato.core.live.livenav.LiveNavRowData
import com.garvato.core.live.livenav.NavExtendInfo
import com.garvato.core.live.livenav.SubLiveNavItem

@DartsRegister(dependent = IHomepageLiveCore::class)
class IHomepageLiveCoreImpl: DartsTransfer(), IHomepageLiveCore {
    /**
     * Null for every tab key, null included, so callers must treat near-tab info as absent.
     */
    override fun getNearTabInfo(tabKey: String?): NearTabInfo? {
        return null
    }

    override fun clearHomeList() {

    }

    override fun getNavCount(): Int {
        return 0
    }

    override fun getNavState(): Int {
        return 0
    }

    /**
     * Ignores the tab key, version and row data and returns a new empty list, so no rows are ever
     * loaded.
     */
    override fun loadNavRows(tabKey: String?, version: Long, navRowData: LiveNavRowData?): List<LiveNavInfo> {
        return ArrayList()
    }

    override fun getNavExtendInfo(): NavExtendInfo? {
        return null
    }

    /**
     * This and every other report method here drop all their arguments; nothing is sent or
     * counted.
     */
    override fun reportItemClick(
        liveNavInfo: LiveNavInfo?,
        subItem: SubLiveNavItem?,
        tabPosition: Int,
        tabKey: String?,
        index: Int
    ) {

    }

    /**
     * The list passed in is not kept; getNavList still returns an empty list afterwards.
     */
    override fun setNavList(navList: List<LiveNavInfo>?) {

    }

    override fun getSlipParam(): SlipParam? {
        return null
    }

    /**
     * Returns 0 for any key, even though getNavInfoByKey finds no nav for any key.
     */
    override fun getTabPosition(tabKey: String?): Int {
        return 0
    }

    override fun getNavInfoByKey(tabKey: String?): LiveNavInfo? {
        return null
    }

    override fun getSelectedPosition(): Int {
        return 0
    }

    /**
     * Empty no matter what selectNavByKey or setSubTabKey received.
     */
    override fun getCurrentKey(): String {
        return ""
    }

    /**
     * A new ArrayList on each call, as with the other list getters here; adding to it changes
     * nothing held here.
     */
    override fun getNavList(): List<LiveNavInfo> {
        return ArrayList()
    }

    override fun getFragmentData(tabKey: String?): HomeFragmentData? {
        return null
    }

    override fun setLabelList(key: String?, data: LabelListInfo?) {

    }

    override fun clearCacheByKey(tabKey: String?) {

    }

    override fun setHomeListPage(page: Int) {

    }

    override fun setItemPosition(tabKey: String?, position: Int) {

    }

    override fun reportNavExposure(
        navInfo: LiveNavInfo?,
        subNav: SubLiveNavItem?,
        tabPosition: Int,
        position: Int,
        index: Int,
        tabKey: String?
    ) {

    }

    override fun setDropdownConfig(tabKey: String?, config: DropdownConfigInfo?) {

    }

    override fun reportSubNavClick(navInfo: LiveNavInfo?, subNav: SubLiveNavItem?, tabKey: String?, index: Int) {

    }

    override fun requestModuleByKey(reqKey: String?) {

    }

    override fun saveNavPosition(key: String?, position: Int, index: Long) {

    }

    override fun selectNavByKey(reqKey: String?) {

    }

    override fun setNavLoaded(isLoad: Boolean) {

    }

    /**
     * A new empty HashMap on each call; entries a caller puts in are gone on the next call, and
     * getTabParams works the same way.
     */
    override fun getPageParams(): HashMap<String, String> {
        return hashMapOf<String, String>()
    }

    override fun getHomeList(tabKey: String?): List<HomeListInfo> {
        return ArrayList()
    }

    /**
     * Empty for any key, so cacheModuleData and setModuleItems have no effect visible through
     * these getters.
     */
    override fun getCachedModules(key: String?): List<Any> {
        return ArrayList()
    }

    override fun getLocationInfo(): LocationInfo? {
        return null
    }

    override fun setSubTabKey(tabKey: String?, subTabKey: String?) {

    }

    override fun updateFragmentData(data: HomeFragmentData?) {

    }

    override fun getTabParams(): HashMap<String, String> {
        return hashMapOf<String, String>()
    }

    override fun refreshNearTab() {

    }

    override fun getDefaultSubNav(navInfo: LiveNavInfo?): SubLiveNavItem? {
        return null
    }

    override fun cacheModuleData(tabKey: String?, key: String?, moduleData: String?) {

    }

    /**
     * Not an override, so it can be reached only through this concrete type, not through
     * IHomepageLiveCore.
     */
    fun initNavState() {

    }

    override fun clearNavCache() {

    }

    /**
     * Index lookups, here and in getModuleData, return null even for index 0.
     */
    override fun getModuleDataAt(index: Int): LiveModuleData? {
        return null
    }

    override fun getModuleItems(tabKey: String?, index: Long): List<Any> {
        return ArrayList()
    }

    override fun setLabelNav(labels: LabelNavInfo?) {

    }

    override fun setModuleItem(tabKey: String?, homeItem: HomeItemInfo?) {

    }

    override fun getModuleData(tabKey: String?, index: Int): LiveModuleData? {
        return null
    }

    override fun hasSlipChannel(): Boolean {
        return false
    }

    override fun getLabelNav(): LabelNavInfo? {
        return null
    }

    /**
     * Stays false after setNavLoaded(true), since that call stores nothing.
     */
    override fun isNavLoaded(): Boolean {
        return false
    }

    override fun setModuleOffset(tabKey: String?, position: Int, offset: Int) {

    }

    override fun resetNavState() {

    }

    override fun setNavVisible(visible: Boolean) {

    }

    override fun sendStatistic(tabKey: String?, uuid: String?, extra: String?) {

    }

    override fun reportNavClick(
        navInfo: LiveNavInfo?,
        subNav: SubLiveNavItem?,
        tabPosition: Int,
        position: Int,
        index: Int,
        tabKey: String?
    ) {

    }

    override fun reportSubNavExposure(navInfo: LiveNavInfo?, subNav: SubLiveNavItem?, tabKey: String?, index: Int) {

    }

    override fun setSelectedTab(position: Int) {

    }

    override fun joinSubNavChannel(navInfo: LiveNavInfo?, subNav: SubLiveNavItem?, tabKey: String?, index: Int) {

    }

    /**
     * The id list is not read, so null, empty and full lists are all handled the same.
     */
    override fun reportAnchorExposure(anchorIds: List<Long>?, moduleKey: String?, moduleId: Int, idFrom: String?) {

    }

    override fun getItemPosition(tabKey: String?, index: Int): Int {
        return 0
    }

    override fun reportModuleExposure(tabKey: String?, moduleId: Int, tabPosition: Int, subTabKey: String?) {

    }

    override fun joinSlipChannel(slipParam: SlipParam?) {

    }

    /**
     * Null for every key, because setDropdownConfig keeps nothing to return.
     */
    override fun getDropdownConfig(tabKey: String?): DropdownConfigInfo? {
        return null
    }

    override fun requestHomeData() {

    }

    override fun getHomeTabCount(): Int {
        return 0
    }

    override fun saveNavConfig(key1: String?, key2: String?, key3: String?) {

    }

    override fun removeNavByKey(reqKey: String?) {

    }

    override fun setHomeList(tabKey: String?, homeListInfo: HomeListInfo?) {

    }

    override fun removeFragmentData(tabKey: String?) {

    }

    override fun refreshNavData() {

    }

    /**
     * 0 for every key, since no update times are recorded.
     */
    override fun getLastUpdateTime(key: String?): Long {
        return 0
    }

    override fun setNavPosition(position: Int) {

    }

    override fun setHomeListLoaded(isLoad: Boolean, tabKey: String?) {

    }

    override fun setFragmentData(tabKey: String?, data: HomeFragmentData?) {

    }

    override fun setModuleData(tabKey: String?, offset: Int, moduleData: LiveModuleData?) {

    }

    /**
     * Also not an override, so only callers holding IHomepageLiveCoreImpl can reach it.
     */
    fun reportAnchorLiveExposure(moduleId: String?, tabPosition: Int, channelId: Long) {

    }

    override fun setScrollPosition(key: String?, position: Int) {

    }

    override fun getPositionsByKey(key: String?): List<Int> {
        return ArrayList()
    }

    /**
     * A new empty LinkedHashMap on each call, so iterating it yields no keys.
     */
    override fun getModuleKeyMap(): LinkedHashMap<String, List<String>> {
        return LinkedHashMap()
    }

    /**
     * The modules are dropped; getModuleItems and getCachedModules keep returning empty lists.
     */
    override fun setModuleItems(key: String?, modules: List<Any>?) {

    }
}
