/*
 * The adapter picks this provider for rows whose item type is RecommendListItem.ITEM_TYPE and
 * inflates the fate user layout. convert casts the row and hands its user to the card view.
 */
package fateitem

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yy.dreamer.R
import com.yy.dreamer.game.view.RecommendItemView
import fatelist.RecommendListItem

/**
 * Binds a recommended user (RecommendListItem) to its card.
 */
class RecommendItemProvider : BaseItemProvider<MultiItemEntity>() {

    override val itemViewType: Int
        get() = RecommendListItem.ITEM_TYPE

    override val layoutId: Int
        get() = R.layout.fate_item_recommend_user

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // A row of any other class is left unbound instead of throwing a cast error.
        val row = item as? RecommendListItem ?: return
        helper.getView<RecommendItemView>(R.id.w_aw_gw_y).bind(row.item)
    }
}
