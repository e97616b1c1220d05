package com.yy.dreamer.homenew.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import homepage.HomePage

/**
 * One page per home top tab, titled by the tab. The tab contents come from the home plugin, which
 * is not part of this build, so each page is an empty fragment.
 */
class HomeMainPageAdapter(private val mainType: String, private val pages: List<HomePage>, manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = Fragment()

    override fun getPageTitle(position: Int): CharSequence = pages[position].title
}
