/*
 * Declares Retrofit endpoints, returned as RxJava Observables, for rooms the user follows that are
 * currently live. Callers choose the base host when they build the service.
 */
package com.yy.dreamer.homenew.follow

import com.yy.core.home.bean.LiveRoomListData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface FollowLiveRoomApi {

    /**
     *  查询我关注的房间列表数据
     *  @param limit 列表长度，默认 100
     *  @param needAttributesStatus 是否需要属性，默认 0
     */
    @GET("/web/dreamer/room/follow/internal/live/list")
    fun getMyFocusLiveRoomList(
        @Query("limit") limit: Int = 100,
        @Query("tagId") tagId: Int = 0,
        @Query("needAttributesStatus") needAttributesStatus: String? = "0"
    ): Observable<LiveRoomListData>

    /**
     * Returns how many followed rooms are live. It takes no parameters.
     */
    @GET("/web/dreamer/room/follow/internal/live/count")
    fun queryCount(): Observable<FollowCountEntity>

}
