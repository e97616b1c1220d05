package entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yy.core.home.bean.RecommendItem
import homepage.ItemTypes

/**
 * A recommended room shown as a single game card, at its position in the home list.
 */
data class RecommendEntity(val item: RecommendItem, val position: Int) : MultiItemEntity {
    override val itemType: Int
        get() = ItemTypes.Home.ChannelGameSingle.type
}
