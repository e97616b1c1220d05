/*
 * Retrofit service with one POST that reports coordinates, emitted through an RxJava Observable.
 */
package com.yy.core.home

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IHomeApi {
  @POST(value = "/api/lbs/report")
  fun reportUserLocation(@Body req: ReportLbsReq): Observable<Any>
}
