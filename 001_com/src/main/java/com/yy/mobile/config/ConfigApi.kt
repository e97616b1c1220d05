package com.yy.mobile.config

import com.yy.core.config.bean.BaseResponseBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The config server's by-key query: [keys] is a comma-separated list of config keys.
 */
interface ConfigApi {
    @GET("/config/query")
    fun getConfig(@Query("keys") keys: String): Observable<BaseResponseBean>
}
