/*
 * Supplies one FateContentListFragment per HomePage in pageTitles to a ViewPager, taking the page
 * count and tab titles from the same list, so positions follow that list's order. With
 * BEHAVIOR_SET_USER_VISIBLE_HINT, FragmentStatePagerAdapter reports visibility to the fragments
 * through setUserVisibleHint.
 */
package com.yy.dreamer.fate

import homepage.HomePage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.baidu.yy.mobile.pandora.base.LogInjectManager

class FateMainPageAdapter(private val mainType: String, private val pageTitles: List<HomePage>, manager: FragmentManager) : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    fun getMainType(): String {
        LogInjectManager.info("Inject_FateMainPageAdapter", "getMainType")
        return mainType
    }

    fun getPageTitles(): List<HomePage> {
        LogInjectManager.info("Inject_FateMainPageAdapter", "getPageTitles")
        return pageTitles
    }

    override fun getCount(): Int {
        LogInjectManager.info("Inject_FateMainPageAdapter", "getCount")
        return pageTitles.size
    }

    /**
     * position must be below pageTitles.size; the pager calls this whenever it needs a fragment at
     * a position and restores any state it saved for that position into the new one.
     */
    override fun getItem(position: Int): Fragment {
        LogInjectManager.info("Inject_FateMainPageAdapter", "getItem", position)
        return FateContentListFragment.getInstance(pageTitles[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        LogInjectManager.info("Inject_FateMainPageAdapter", "getPageTitle", position)
        return pageTitles[position].title
    }
}
