package dreamerapi

import android.content.Context
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import com.yy.dreamer.widget.ZwHomeTopPagerTitleView
import com.yy.peiwan.widget.topview.TopView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The app flavour's home look: top-tab titles and indicator, the sliding tab strip, the three top
 * views and the tab bar colours. Members with a body give no view / no resource (0) / change nothing
 * unless the app says otherwise.
 */
interface ZwUiApi {
    fun getHomeContentBackgroundView(rootView: View): View? = null

    fun getUserInfoComplateBg(): Int = 0

    fun getMagicIndicator(context: Context): IPagerIndicator

    fun getHomeMainTabTitle(context: Context, titleName: CharSequence, resId: Int): IPagerTitleView

    fun getTitleViewSize(): Float

    fun getMainTabArray(): Array<String>

    fun getTopTabIdList(list: MutableList<Int>): MutableList<Int>

    fun getTopTwoItemDimensionArray(): Array<Int>

    fun setTabStyle(mTab: SlidingTabLayout, context: Context)

    fun setSearchBarBackground(view: View?) {
    }

    fun needShowAdvertising(): Boolean

    fun setTitleViewStyle(context: Context, titleView: ZwHomeTopPagerTitleView, text: String)

    fun setTabTitleSize(position: Int, tab: SlidingTabLayout)

    fun getMainBackgroundByTabId(tabId: Int): Int = 0

    fun setTopView(topViewGame: TopView, topViewChatRoom: TopView, topViewEnt: TopView, position: Int)

    fun updateTabBgColor(tabId: Int, mDefaultTabBgView: View)

    fun getTopThreeItemDimensionArray(): Array<Int>

    fun setTopViewDefaultStatus(topViewGame: TopView, topViewChatRoom: TopView, topViewEnt: TopView)

    fun getIgnoreHomeTabArray(): MutableList<Int>
}
