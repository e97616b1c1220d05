/*
 * Contract for home recommendation data: requestRecommendInfo and requestRecommendExtInfo fetch
 * asynchronously as RxJava Observables, while the other methods read or update data held per tab
 * and per channel, identified by sid and ssid. requestRecommendExtInfo returns a nullable
 * Observable, so callers must handle a null result before subscribing. tabId defaults to 0 in
 * addRecommendExtInfoWithTabId but to -1 in getRecommendExtInfoByTabIdAndSidAndSSid and
 * requestRecommendExtInfo, so omitting it does not pick the same tab across these calls.
 */
package home.recommend

import android.os.Bundle
import com.yy.core.home.bean.RecommendEntity
import com.yy.core.home.bean.RecommendExtInfoBaseEntity
import com.yy.core.home.bean.RecommendExtInfoEntity
import com.yy.core.home.bean.RecommendExtInfoRequestParamEntity
import com.yy.core.home.bean.RecommendItem
import com.yy.core.home.bean.UserInSeatInfo
import io.reactivex.Observable

interface RecommendService {

    /**
     * 根据tabid请求首页推荐数据
     *
     * @return Observable<RecommendEntity>
     */
    fun requestRecommendInfo(tabId: Int, dataPos: Int, businessType: String? = null): Observable<RecommendEntity>

    /**
     * 更新文字替换
     */
    fun updaterRecommendItemTemplateId(sid: Long, ssid: Long, updateMap: Map<String, String>)

    /**
     * Tab页推荐主播扩展信息Map<tabId, List<RecommendExtInfoEntity>>
     */
    fun addRecommendExtInfoWithTabId(tabId: Int = 0, recommendExtInfoEntity: List<RecommendExtInfoEntity>?)

    /**
     * Always returns a list, never null, so callers can iterate it directly; an empty list is
     * possible.
     */
    fun getCacheRecommendItems(tabId: Int): List<RecommendItem>

    /**
     * The result is nullable, so callers must handle a channel with no matching item.
     */
    fun getRecommendItemBySidAndSSid(sid: Long, ssid: Long): RecommendItem?

    fun getRecommendExtInfoByTabIdAndSidAndSSid(sid: Long, ssid: Long, tabId: Int = -1): RecommendExtInfoEntity?

    fun getRecommendExtInfoBySidAndSSid(sid: Long, ssid: Long): RecommendExtInfoEntity?

    /**
     * 请求推荐主播的扩展信息
     */
    fun requestRecommendExtInfo(tabId: Int = -1, entity: List<RecommendExtInfoRequestParamEntity?>): Observable<RecommendExtInfoBaseEntity>?

    fun getRecommendExtInfoBaseInterval(): Int

    /**
     * 更新频道的麦位信息
     */
    fun updateUserInSeat(sid: Long, ssid: Long, users: List<UserInSeatInfo>)

    /**
     * 上报Matrix
     */
    fun reportMatrixEvent(entity: RecommendItem?)

    /**
     * 对首页返回Item列表进行扩展
     *
     * @param entity 表示对应的recommendItem
     * @param outBundle 表示要传递的序列化数据
     * @return 返回扩展是不是成的Bundle
     */
    fun appendExtraArgsWithBundle(recommendExt: RecommendExtInfoEntity?, entity: RecommendItem, outBundle: Bundle?): Bundle?

    /**
     * 根据推荐和扩展信息进行插入或更新
     */
    fun insertOrUpdateRecommendExtInfo(tabId: Int, entity: RecommendExtInfoEntity)

}
