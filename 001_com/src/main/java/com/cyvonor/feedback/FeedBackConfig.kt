/*
 * Holds the settings a feedback report task reads, plus a swappable IFeedBack that actually sends
 * each report.
 */
package com.cyvonor.feedback

import com.cyvonor.feedback.impl.IFeedBack
import com.cyvonor.feedback.impl.IFeedBackHttp

class FeedBackConfig(var isTestEnv: Boolean = false,
                     var appId: String, var uid: Long,
                     var marketChannel: String, var hdid: String,
                     var connectServiceHost: String?,
                     var iFeedBackHttp: IFeedBackHttp?) {

    /**
     * Defaults to FeedBackImpl; setFeedBackProxy replaces it for every later send.
     */
    var iFeedBack: IFeedBack = FeedBackImpl()

    fun setFeedBackProxy(feedBack: IFeedBack) {
        iFeedBack = feedBack
    }
}
