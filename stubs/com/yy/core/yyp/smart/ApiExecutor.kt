// Stand-in for the YYP "smart" protocol channel to the app server (com.yy.core.yyp.smart.ApiExecutor).
// There is no server connection here: a request goes to the installed transport, and without one
// it fails with an error.
package com.yy.core.yyp.smart

import io.reactivex.Observable

object ApiExecutor {

    /**
     * Sends a request and answers with the decoded response; null means no channel.
     */
    @JvmStatic
    var transport: ((ApiRequest) -> Observable<Any>)? = null

    @JvmStatic
    fun execute(request: ApiRequest): Observable<Any> {
        val channel = transport ?: return Observable.error(IllegalStateException("no smart channel"))
        return channel(request)
    }
}
