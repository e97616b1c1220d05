/*
 * Declares three teenager-mode requests, each returned as an RxJava Observable of HttpBaseBean;
 * only requestVerify sends input, a verification code.
 */
package com.yy.core.teenagermode

import com.yy.core.httpbase.HttpBaseBean
import io.reactivex.Observable

interface ITeenagerRequestApi {

    fun requestVerify(verifyCode: String): Observable<HttpBaseBean>

    fun requestStatus(): Observable<HttpBaseBean>

    fun requestConfig(): Observable<HttpBaseBean>
}
