package fatelist

import com.chad.library.adapter.base.entity.MultiItemEntity
import homepage.LoadStatus

/**
 * The rows one load of the fate list gave, how it was loaded and whether more pages follow.
 */
data class RecommendPageResult(
    val status: LoadStatus,
    val items: List<MultiItemEntity>,
    val hasMore: Boolean,
    val code: Int
)
