/*
 * Loads pages of recommended users, or of nearby users for HomePage.Nearby, and publishes each
 * page as a RecommendPageResult on defaultGamePageRspLiveData. refreshPage and loadMore both go
 * through queryRecommendUserList2, which picks the page number and runs the request on the IO
 * scheduler. Inside map it first starts side requests for room details, then turns the response
 * into list items with handleFirstRsp or handleMoreRsp. The page counter and recommendUserList
 * carry state between calls: a first load resets both, while a later load advances the page and
 * appends only items not seen before. Results are delivered on the main thread, and an error
 * yields an empty page with hasMore false.
 */
package com.yy.dreamer.fate

import fatelist.RecommendListItem
import fatelist.RecommendPageResult
import homepage.HomePage
import homepage.LoadStatus as ToFollowLiveRoomEventArgs
import skillroom.SkillRoomApi
import fateapi.RecommendUserApi
import home.recommend.RecommendService
import home.recommend.RecommendServiceProvider

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.common.http.HttpServiceManager
import com.yy.core.home.bean.RecommendExtInfoRequestParamEntity
import com.yy.dreamer.ServiceKeys
import com.yy.dreamer.homenew.game.RecommendCardType
import com.yy.dreamer.homenew.game.entity.UserRecommondRsp
import com.yy.dreamer.homenew.game.entity.UserRecomonItem
import com.yy.mobile.dreamer.skillroom.BatchQuerySkillRoomParam
import com.yy.mobile.lifecycle.RxAndroidViewModel
import com.yy.mobile.util.CollectionUtils
import com.yy.mobile.util.log.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FateListViewModel(application: Application) : RxAndroidViewModel(application) {

    companion object {
        const val TAG = "FateListViewModel"
    }

    private val defaultGamePageRspLiveData = MutableLiveData<RecommendPageResult>()
    /**
     * Results are always posted to defaultGamePageRspLiveData, so observers get them through this
     * property only while it still holds that default instance; an assigned replacement receives
     * no results.
     */
    var gamePageRspLiveData: MutableLiveData<RecommendPageResult> = defaultGamePageRspLiveData
        get() {
            LogInjectManager.info("Inject_FateListViewModel", "getMGamePageRspLiveData")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_FateListViewModel", "setMGamePageRspLiveData", value)
            field = value
        }
    /**
     * Synchronized on the view model so that two in-flight responses mapped on IO threads do not
     * change recommendUserList at the same time.
     */
    @Synchronized
    private fun handleFirstRsp(loadType: ToFollowLiveRoomEventArgs, rsp: UserRecommondRsp): Pair<Boolean, List<MultiItemEntity>> {
        LogInjectManager.info("Inject_FateListViewModel", "handleFirstRsp", loadType, rsp)
        val mutableList = ArrayList<MultiItemEntity>()
        // The list is replaced with every received item, including styles that are not displayed,
        // so handleMoreRsp later checks duplicates against all of them.
        recommendUserList.clear()
        recommendUserList.addAll(rsp.data)
        rsp.data.forEach {
            // Only the five listed card styles become RecommendListItem rows; any other style is
            // dropped from the display list, and a null hasMore is reported as false.
            when (it.style) {
                RecommendCardType.UserInfo.type,
                RecommendCardType.UserInfoPhoto.type,
                RecommendCardType.Audio.type,
                RecommendCardType.Ugc.type,
                RecommendCardType.Moment.type -> mutableList.add(RecommendListItem(it, "", 0))
            }
        }
        Logger.info("$TAG#[宿主]", "handleFirstRsp mutableList.size=${mutableList.size} hasMore: ${rsp.hasMore}")
        return Pair(rsp.hasMore ?: false, mutableList)
    }

    @Synchronized
    private fun handleMoreRsp(loadType: ToFollowLiveRoomEventArgs, rsp: UserRecommondRsp): Pair<Boolean, List<MultiItemEntity>> {
        LogInjectManager.info("Inject_FateListViewModel", "handleMoreRsp", loadType, rsp)
        val mutableList = ArrayList<UserRecomonItem>()
        rsp.data.forEach {
            // banners always pass, other items are skipped if already listed
            if (it.style == RecommendCardType.Banner.type || !recommendUserList.contains(it)) {
                recommendUserList.add(it)
                mutableList.add(it)
            }
        }
        val resultList = ArrayList<MultiItemEntity>()
        mutableList.forEach {
            when (it.style) {
                RecommendCardType.UserInfo.type,
                RecommendCardType.UserInfoPhoto.type,
                RecommendCardType.Audio.type,
                RecommendCardType.Ugc.type,
                RecommendCardType.Moment.type -> resultList.add(RecommendListItem(it, "", 0))
            }
        }

        Logger.info("$TAG#[宿主]", "handleMoreRsp mutableList.size=${resultList.size} hasMore: ${rsp.hasMore}")
        return Pair(rsp.hasMore ?: false, resultList)
    }

    /**
     * Every item received since the last first load, used to filter duplicates out of later pages.
     */
    private var recommendUserList = ArrayList<UserRecomonItem>()

    /**
     * Starts requests for room information about recommended users who are in a room, without
     * waiting for their results, from inside the map step and before the page is built.
     */
    private fun preReqRoomOnlineUserAvatar(userRecommendList: List<UserRecomonItem>? = null) {
        LogInjectManager.info("Inject_FateListViewModel", "preReqRoomOnlineUserAvatar", userRecommendList)
        val recommendExtInfoReqList = ArrayList<RecommendExtInfoRequestParamEntity>()
        val batchQuerySkillRoomReqList = ArrayList<BatchQuerySkillRoomParam>()
        if (!CollectionUtils.isEmpty(userRecommendList)) {
            userRecommendList?.forEachIndexed { _, userRecomonItem ->
                if (userRecomonItem.sid > 0 && userRecomonItem.ssid > 0) {
                    recommendExtInfoReqList.add(RecommendExtInfoRequestParamEntity(userRecomonItem.sid, userRecomonItem.ssid))
                    batchQuerySkillRoomReqList.add(BatchQuerySkillRoomParam(userRecomonItem.sid, userRecomonItem.ssid))
                }
            }
        }

        // Both lists grow together, so either both requests are sent or neither; the ext info
        // result is ignored apart from logging an error.
        if (recommendExtInfoReqList.isNotEmpty() && batchQuerySkillRoomReqList.isNotEmpty()) {
            (DartsApi.getDartsNullable(RecommendServiceProvider::class.java) as RecommendService)
                    .requestRecommendExtInfo(entity = recommendExtInfoReqList)
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribe({}, { Logger.error("$TAG#[宿主]", "requestRecommendExtInfo error=${it.message}") })
            DartsApi.getDartsNullable(SkillRoomApi::class.java)?.batchQuerySkillRoomInfo(batchQuerySkillRoomReqList)
        }
    }

    /**
     * Page number of the current request, starting at 1.
     */
    private var page = 1
    private fun queryRecommendUserList2(loadType: ToFollowLiveRoomEventArgs, homePageType: HomePage, longitude: Double, latitude: Double) {
        LogInjectManager.info("Inject_FateListViewModel", "queryRecommendUserList", loadType, homePageType, longitude, latitude)
        // Init, Refresh and Reload ask for page 1, and any other load type asks for the next page,
        // so after Init two loadMore calls request pages 2 and 3.
        if (loadType == ToFollowLiveRoomEventArgs.Init || loadType == ToFollowLiveRoomEventArgs.Refresh || loadType == ToFollowLiveRoomEventArgs.Reload) {
            page = 1
        } else {
            page += 1
        }
        Logger.info("$TAG#[宿主]", "queryRecommendUserList homePageType=$homePageType loadType=$loadType page=$page longitude=$longitude latitude=$latitude HostApiProvider.getHost()=${ServiceKeys.host}")
        val observable: Observable<UserRecommondRsp> = if (homePageType == HomePage.Nearby) {
            HttpServiceManager.getInstance().getService(ServiceKeys.host, RecommendUserApi::class.java).queryNearUserList(page, longitude, latitude)
        } else {
            HttpServiceManager.getInstance().getService(ServiceKeys.host, RecommendUserApi::class.java).queryRecommendUserList(page)
        }
        val disposable = observable.map {
            LogInjectManager.info("Inject_FateListViewModel", "queryRecommendUserList\$lambda-0", this, loadType, it)
            preReqRoomOnlineUserAvatar(it.data)
            // The same load types that reset the page above rebuild the list from scratch; any
            // other load type appends to it.
            if (loadType == ToFollowLiveRoomEventArgs.Init || loadType == ToFollowLiveRoomEventArgs.Refresh || loadType == ToFollowLiveRoomEventArgs.Reload) {
                handleFirstRsp(loadType, it)
            } else {
                handleMoreRsp(loadType, it)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    LogInjectManager.info("Inject_FateListViewModel", "queryRecommendUserList\$lambda-1", this, loadType, result)
                    // 刷新 UI
                    defaultGamePageRspLiveData.postValue(RecommendPageResult(loadType, result.second, result.first, 0))
                }, {
                    LogInjectManager.info("Inject_FateListViewModel", "queryRecommendUserList\$lambda-2", this, loadType, it)
                    // On failure the UI still receives a result for this load type, with no items
                    // and hasMore false.
                    defaultGamePageRspLiveData.postValue(RecommendPageResult(loadType, mutableListOf(), false, 0))
                    Logger.error("$TAG#[宿主]","queryRecommendUserList error=${it.message}")
                })
        addDisposable(disposable)
    }

    // 加载更多
    fun loadMore(homePageType: HomePage, longitude: Double, latitude: Double) {
        LogInjectManager.info("Inject_FateListViewModel", "loadMore", homePageType, longitude, latitude)
        Logger.info("$TAG#[宿主]","loadMore homePageType=$homePageType")
        queryRecommendUserList2(ToFollowLiveRoomEventArgs.LoadMore, homePageType, longitude, latitude)
    }

    /**
     * Resetting page here only matters for load types other than Init, Refresh and Reload: called
     * with LoadMore, page becomes 1 and is then advanced to 2 in queryRecommendUserList2.
     */
    fun refreshPage(loadType: ToFollowLiveRoomEventArgs, homePageType: HomePage, longitude: Double, latitude: Double) {
        LogInjectManager.info("Inject_FateListViewModel", "refreshPage", loadType, homePageType, longitude, latitude)
        page = 1
        Logger.info("$TAG#[宿主]","refreshPage loadType=$loadType, homePageType=$homePageType")
        // 刷新列表
        queryRecommendUserList2(loadType, homePageType, longitude, latitude)
    }
}
