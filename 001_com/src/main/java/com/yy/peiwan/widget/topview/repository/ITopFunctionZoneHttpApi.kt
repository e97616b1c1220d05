/*
 * Retrofit API that fetches a TopFunctionZoneEntity by pageId from a full URL passed in on each
 * call.
 */
package com.yy.peiwan.widget.topview.repository

import com.yy.core.consts.Env
import com.yy.mobile.dreamer.baseapi.common.BizParamHolder
import com.yy.peiwan.widget.topview.entity.TopFunctionZoneEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ITopFunctionZoneHttpApi {

    @GET
    fun getTopFunctionZone(@Url url: String, @Query("pageId") pageId: Int): Observable<TopFunctionZoneEntity>

    /**
     * url() builds the endpoint through BizParamHolder and passes true whenever the environment's
     * uriSetting is anything other than Product.
     */
    companion object {
        /** The zone list on the current environment's app server. */
        fun url(): String = BizParamHolder.instance().appUrl("web/dreamer/home/function/zone",
                Env.instance().uriSetting != Env.UriSetting.Product)
    }

}
