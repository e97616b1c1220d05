package homeentity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yy.core.home.bean.RecommendItem
import homepage.ItemTypes

/**
 * A recommended room shown as a big-picture card, at its position in the home list.
 */
data class RecommendEntity2(val recommendItem: RecommendItem, val position: Int) : MultiItemEntity {
    override val itemType: Int
        get() = ItemTypes.Home.Channel.type
}
