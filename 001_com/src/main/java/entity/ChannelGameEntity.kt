package entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yy.core.home.bean.RecommendItem
import homepage.ItemTypes

/**
 * A recommended room shown as a ranked "kai hei" (team-up) card, at its position in the home list.
 */
data class ChannelGameEntity(val item: RecommendItem, val position: Int) : MultiItemEntity {
    override val itemType: Int
        get() = ItemTypes.Home.ChannelKaiHei.type
}
