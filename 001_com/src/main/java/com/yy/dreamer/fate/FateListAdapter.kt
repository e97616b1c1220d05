/*
 * Adapter for the recommendation list, built on a multi-type adapter with RecommendItemProvider
 * registered as its item provider. The page type held in homePageType is handed to each
 * RecommendItemView when it is bound. A click on that view is forwarded to the view's own
 * mOutViewClickListener, and the view is recycled when its holder is recycled.
 */
package com.yy.dreamer.fate

import fateitem.RecommendItemProvider
import homepage.HomePage

import android.view.View

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yy.dreamer.R
import com.yy.dreamer.game.view.RecommendItemView

class FateListAdapter : BaseProviderMultiAdapter<MultiItemEntity>() {

    init {
        addItemProvider(RecommendItemProvider())
    }

    private var homePageType: HomePage? = null

    fun getHomePageType(): HomePage? {
        LogInjectManager.info("Inject_FateListAdapter", "getHomePageType")
        return homePageType
    }

    /**
     * Only affects items bound afterwards, because the value is read in onBindViewHolder; rows
     * already on screen keep the old value until they are rebound.
     */
    fun setHomePageType(homePage: HomePage?) {
        LogInjectManager.info("Inject_FateListAdapter", "setHomePageType", homePage)
        this.homePageType = homePage
    }

    private fun bindOutViewClick(recommendItem: RecommendItemView, view: View?) {
        LogInjectManager.info("Inject_FateListAdapter", "onBindViewHolder\$lambda-1\$lambda-0", recommendItem, view)
        //设置点击事件
        val itemView = view as? RecommendItemView
        itemView?.mOutViewClickListener?.onClick(recommendItem)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        LogInjectManager.info("Inject_FateListAdapter", "onBindViewHolder", holder, position)
        super.onBindViewHolder(holder, position)
        // Rows without a view of id w_aw_gw_y are left as the provider bound them, with no page
        // type and no click forwarding.
        holder.getViewOrNull<RecommendItemView>(R.id.w_aw_gw_y)?.let { recommendItem ->
            recommendItem.setHomePageType(this@FateListAdapter.homePageType)
            recommendItem.setOnClickListener {
                bindOutViewClick(recommendItem, it)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        LogInjectManager.info("Inject_FateListAdapter", "onViewRecycled", holder)
        super.onViewRecycled(holder)
        holder.getViewOrNull<RecommendItemView>(R.id.w_aw_gw_y)?.let {
            it.recycle()
        }
    }

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int {
        LogInjectManager.info("Inject_FateListAdapter", "getItemType", data, position)
        // An out-of-range position yields type 0 instead of throwing.
        return data.getOrNull(position)?.itemType ?: 0
    }
}
