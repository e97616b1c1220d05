package fatelist

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yy.dreamer.homenew.game.entity.UserRecomonItem

/**
 * A row of the fate list: one recommended user.
 */
class RecommendListItem(val item: UserRecomonItem, val source: String, val position: Int) : MultiItemEntity {

    override val itemType: Int
        get() = ITEM_TYPE

    companion object {
        const val ITEM_TYPE = 1
    }
}
