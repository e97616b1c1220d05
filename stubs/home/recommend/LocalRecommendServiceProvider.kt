// Stand-in for the home plugin's RecommendServiceProvider (the plugin is not in this build): it keeps no
// recommended rooms and asks for no ext info (the room-avatar prefetch is skipped), so lookups find nothing.
package home.recommend

import android.os.Bundle
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.core.home.bean.RecommendEntity
import com.yy.core.home.bean.RecommendExtInfoBaseEntity
import com.yy.core.home.bean.RecommendExtInfoEntity
import com.yy.core.home.bean.RecommendExtInfoRequestParamEntity
import com.yy.core.home.bean.RecommendItem
import com.yy.core.home.bean.UserInSeatInfo
import io.reactivex.Observable

@DartsRegister(dependent = RecommendServiceProvider::class)
class LocalRecommendServiceProvider : RecommendServiceProvider {

    override fun getInstance(url: String): RecommendService = this

    override fun requestRecommendInfo(tabId: Int, dataPos: Int, businessType: String?): Observable<RecommendEntity> =
        Observable.error(UnsupportedOperationException("home plugin not available"))

    override fun updaterRecommendItemTemplateId(sid: Long, ssid: Long, updateMap: Map<String, String>) {
    }

    override fun addRecommendExtInfoWithTabId(tabId: Int, recommendExtInfoEntity: List<RecommendExtInfoEntity>?) {
    }

    override fun getCacheRecommendItems(tabId: Int): List<RecommendItem> = emptyList()

    override fun getRecommendItemBySidAndSSid(sid: Long, ssid: Long): RecommendItem? = null

    override fun getRecommendExtInfoByTabIdAndSidAndSSid(sid: Long, ssid: Long, tabId: Int): RecommendExtInfoEntity? = null

    override fun getRecommendExtInfoBySidAndSSid(sid: Long, ssid: Long): RecommendExtInfoEntity? = null

    override fun requestRecommendExtInfo(tabId: Int, entity: List<RecommendExtInfoRequestParamEntity?>): Observable<RecommendExtInfoBaseEntity>? = null

    override fun getRecommendExtInfoBaseInterval(): Int = 0

    override fun updateUserInSeat(sid: Long, ssid: Long, users: List<UserInSeatInfo>) {
    }

    override fun reportMatrixEvent(entity: RecommendItem?) {
    }

    override fun appendExtraArgsWithBundle(recommendExt: RecommendExtInfoEntity?, entity: RecommendItem, outBundle: Bundle?): Bundle? = outBundle

    override fun insertOrUpdateRecommendExtInfo(tabId: Int, entity: RecommendExtInfoEntity) {
    }
}
