/*
 * Retrofit endpoints for the offline and online subscriber lists, each paged by page and pageSize
 * query parameters and returned as an RxJava Observable.
 */
package com.yy.core.home.api

import com.yy.core.home.bean.SubscribeOfflineEntity
import com.yy.core.home.bean.SubscribeOnlineEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface SubscriptionHttpApi {
    //离线
    @GET("zhuiya_recommend/v2/subscriber_offline_list")
    fun getSubscriberOffline(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<SubscribeOfflineEntity>

    /**
     * Online counterpart, with the same paging query as the offline list.
     */
    @GET("zhuiya_recommend/v2/subscriber_online_list")
    fun getSubscriberOnline(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<SubscribeOnlineEntity>
}
