/*
 * Supplies the home screen's UI styling through ZwUiApi, and DartsRegister binds this class as
 * that interface's implementation. Each override logs its name and arguments under
 * "Inject_ZwUiAPiImpl", then defers to super, returns fixed values, or builds or restyles the
 * views passed in. Those views include the pager indicator and title views, SlidingTabLayout
 * colours and text sizes, which of three TopView headers is shown, and the tab background colour.
 * setTopView also records the chosen category in CategoryRepository. getHomeMainTabTitle gets its
 * text size back through DartsApi rather than by a direct call. The class keeps no state, and all
 * its effects land on the caller's views or lists.
 */
package com.yy.mobile.dreamer.baseapi.common

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.flyco.tablayout.SlidingTabLayout
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.core.home.bean.CategoryType
import com.yy.dreamer.R
import com.yy.dreamer.base.widget.JiaYuPageIndicator
import com.yy.dreamer.maskconfig.MaskConfig
import com.yy.dreamer.widget.ZwHomeTopPagerTitleView
import com.yy.peiwan.util.KtExtentionsUtil
import com.yy.peiwan.widget.topview.TopView
import dreamerapi.ZwUiApi
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import category.CategoryRepository

/**
 *后续追玩需求
 */
@DartsRegister(dependent = ZwUiApi::class)
class ZwUiApiImpl : ZwUiApi {


    override fun getHomeContentBackgroundView(rootView: View): View? {
        LogInjectManager.info(
            "Inject_ZwUiAPiImpl",
            "getHomeContentBackgroundView",
            rootView
        )
        return super.getHomeContentBackgroundView(rootView)
    }

    override fun getUserInfoComplateBg(): Int {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getUserInfoComplateBg")
        return super.getUserInfoComplateBg()
    }

    override fun getMagicIndicator(context: Context): IPagerIndicator {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getMagicIndicator", context)
        //使用jiayu的
        return JiaYuPageIndicator(context)
    }

    override fun getHomeMainTabTitle(
        context: Context,
        titleName: CharSequence,
        resId: Int
    ): IPagerTitleView {
        LogInjectManager.info(
            "Inject_ZwUiAPiImpl",
            "getHomeMainTabTitle",
            context,
            titleName,
            resId
        )
        val homeTopPagerTitleView = ZwHomeTopPagerTitleView(context)
        homeTopPagerTitleView.text = titleName
        // The size comes from whichever ZwUiApi implementation Darts resolves rather than from a
        // direct call; with this class registered, that is getTitleViewSize's 20f.
        homeTopPagerTitleView.textSize =
            DartsApi.getDartsNullable(ZwUiApi::class.java).getTitleViewSize()
        // Normal and selected colours are both w_dw_5, so selection is not shown by colour change
        // on these titles.
        homeTopPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.w_dw_5)
        homeTopPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.w_dw_5)
        return homeTopPagerTitleView

    }

    override fun getTitleViewSize(): Float {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getTitleViewSize")
        return 20f
    }

    override fun getMainTabArray(): Array<String> {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getMainTabArray")
        // Passed straight through from MaskConfig, so the tab names are set there and not here.
        return MaskConfig.getMainTabArray()

    }

    override fun getTopTabIdList(list: MutableList<Int>): MutableList<Int> {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getTopTabIdList", list)
        // 去掉 id 为 1 和 2 的 tab
        list.remove(1)
        list.remove(2)
        return list
    }

    override fun getTopTwoItemDimensionArray(): Array<Int> {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getTopTwoItemDimensionArray")
        //追玩自己的
        return arrayOf(170, 56, 66)
    }

    override fun setTabStyle(mTab: SlidingTabLayout, context: Context) {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "setTabStyle", mTab, context)
        // Selected and unselected text share w_dw_5, so only size (20 against 14) and the w_tw_2
        // indicator mark the current tab. These sizes match setTabTitleSize, which applies them
        // per title.
        mTab.setIndicatorColor(context.resources.getColor(R.color.w_tw_2))
        mTab.setTextSelectColor(context.resources.getColor(R.color.w_dw_5))
        mTab.setTextUnselectColor(context.resources.getColor(R.color.w_dw_5))
        mTab.setSelectTextSize(20f)
        mTab.setTextsize(14f)
        mTab.setTabPadding(10f)
        // 5 dp of horizontal padding on each side, converted to pixels and cut to an Int for
        // setPadding; vertical padding is cleared to 0.
        mTab.setPadding(KtExtentionsUtil.dp(5).toInt(), 0, KtExtentionsUtil.dp(5).toInt(), 0)
    }

    override fun setSearchBarBackground(view: View?) {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "setSearchBarBackground", view)
        super.setSearchBarBackground(view)
    }

    override fun needShowAdvertising(): Boolean {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "needShowAdvertising")
        return true
    }

    override fun setTitleViewStyle(
        context: Context,
        titleView: ZwHomeTopPagerTitleView,
        text: String
    ) {
        LogInjectManager.info(
            "Inject_ZwUiAPiImpl",
            "setTitleViewStyle",
            context,
            titleView,
            text
        )
        titleView.textSize = 20f
        titleView.text = text
    }

    override fun setTabTitleSize(position: Int, tab: SlidingTabLayout) {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "setTabTitleSize", position, tab)
        // Every tab's title is reset on each call, so the previous selection loses its bold style
        // without being tracked. For example, with 4 tabs and position 2, tab 2 becomes 20 sp bold
        // and tabs 0, 1 and 3 become 14 sp regular. A position outside 0 until tabCount leaves
        // every title regular.
        for (i in 0 until tab.getTabCount()) {
            val tvTitle: TextView = tab.getTitleView(i)
            var typeface: Typeface
            if (position == i) {
                tvTitle.setTextSize(20F)
                typeface = Typeface.DEFAULT_BOLD
            } else {
                tvTitle.setTextSize(14F)
                typeface = Typeface.DEFAULT
            }
            tvTitle.setTypeface(typeface)
        }
    }

    override fun getMainBackgroundByTabId(tabId: Int): Int {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getMainBackgroundByTabId", tabId)
        return super.getMainBackgroundByTabId(tabId)
    }

    override fun setTopView(
        topViewGame: TopView,
        topViewChatRoom: TopView,
        topViewEnt: TopView,
        position: Int
    ) {
        LogInjectManager.info(
            "Inject_ZwUiAPiImpl",
            "setTopView",
            topViewGame,
            topViewChatRoom,
            topViewEnt,
            position
        )
        // Exactly one of the three headers ends up visible. Position 0 maps to Game and 1 to
        // ChatRoom, while any other value, including negatives, falls to Entertainment, matching
        // the default category in ZwFunApiImpl. Each branch also passes that category's value to
        // CategoryRepository.changeTop, so the view and the stored selection change together.
        when (position) {
            0 -> {
                topViewGame.visibility = View.VISIBLE
                topViewChatRoom.visibility = View.GONE
                topViewEnt.visibility = View.GONE
                CategoryRepository.changeTop(
                    "main",
                    "mainTabSelect",
                    CategoryType.Game.value
                )

            }
            1 -> {
                topViewGame.visibility = View.GONE
                topViewChatRoom.visibility = View.VISIBLE
                topViewEnt.visibility = View.GONE
                CategoryRepository.changeTop(
                    "main",
                    "mainTabSelect",
                    CategoryType.ChatRoom.value
                )
            }
            else -> {
                topViewGame.visibility = View.GONE
                topViewChatRoom.visibility = View.GONE
                topViewEnt.visibility = View.VISIBLE
                CategoryRepository.changeTop(
                    "main",
                    "mainTabSelect",
                    CategoryType.Entertainment.value
                )
            }

        }
    }

    override fun updateTabBgColor(tabId: Int, mDefaultTabBgView: View) {
        LogInjectManager.info(
            "Inject_ZwUiAPiImpl",
            "updateTabBgColor",
            tabId,
            mDefaultTabBgView
        )
        // Tab ids 0, 5 and 8 get w_ew_z and every other id gets w_vw_a; to add a tab with the
        // first colour, add its id to this when.
        val color = when (tabId) {
            0 -> ContextCompat.getColor(mDefaultTabBgView.context, R.color.w_ew_z)
            5 -> ContextCompat.getColor(mDefaultTabBgView.context, R.color.w_ew_z)
            8 -> ContextCompat.getColor(mDefaultTabBgView.context, R.color.w_ew_z)
            else -> {
                ContextCompat.getColor(
                    mDefaultTabBgView.context,
                    R.color.w_vw_a
                )
            }
        }
        mDefaultTabBgView.setBackgroundColor(color)
    }

    override fun getTopThreeItemDimensionArray(): Array<Int> {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getTopThreeItemDimensionArray")
        return arrayOf(110, 46, 52)
    }

    override fun setTopViewDefaultStatus(
        topViewGame: TopView,
        topViewChatRoom: TopView,
        topViewEnt: TopView
    ) {
        // Only logs and leaves all three headers as they are, so their first visibility comes from
        // the layout until setTopView runs.
        LogInjectManager.info(
            "Inject_ZwUiAPiImpl",
            "setTopViewDefaultStatus",
            topViewGame,
            topViewChatRoom,
            topViewEnt
        )
    }

    override fun getIgnoreHomeTabArray(): MutableList<Int> {
        LogInjectManager.info("Inject_ZwUiAPiImpl", "getIgnoreHomeTabArray")
        // A new empty list is returned on every call, so no home tab is ignored, and the caller
        // may change it without affecting later calls.
        return ArrayList()
    }

}
