package com.yy.core.banner;

import com.yy.core.banner.entity.CommonTabBannerResultEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/************************************************
 * @description：Banner OkHttp请求api
 ***********************************************/
public interface IBannerHttpApi {

    /**
     * Retrofit OkHttp GET请求
     */
    @GET("/web/banner/public/banners")
    Observable<CommonTabBannerResultEntity> getBanners(@Query("bannerKey") String bannerKey, @Query("clientType") int clientType, @Query("bannerType") int bannerType);
}
