/*
 * Builds one title view per page and one indicator for a CommonNavigator. The page list fixes both
 * the tab count and each title, and a click on a title moves the ViewPager passed in to that
 * title's index.
 */
package com.yy.dreamer.homenew.adapter

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.yy.dreamer.base.widget.JiaYuPageIndicator
import com.yy.dreamer.widget.ZwHomeTopPagerTitleView
import homepage.HomePage
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Home top-tab titles (scaling titles, svga indicator); a click on a title turns the pager to it.
 */
class HomeNavigatorAdapter(private val pages: List<HomePage>, private val pager: ViewPager) : CommonNavigatorAdapter() {

    override fun getCount(): Int = pages.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = ZwHomeTopPagerTitleView(context)
        title.text = pages[index].title
        title.textSize = 20f
        // Unselected titles are black with 0x99 alpha (about 60% opacity), and the selected title
        // is solid black.
        title.setNormalColor(Color.parseColor("#99000000"))
        title.setSelectedColor(Color.BLACK)
        // Each listener captures its own index, so a click on the third title sets currentItem to
        // 2.
        title.setOnClickListener { pager.currentItem = index }
        return title
    }

    override fun getIndicator(context: Context): IPagerIndicator = JiaYuPageIndicator(context)
}
