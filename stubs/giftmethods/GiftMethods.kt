// Stand-in for the gift plugin's JS methods (gift shop, web gift list), not part of this app.
package giftmethods

import android.os.Handler
import android.os.Looper
import com.yy.common.javascript.ResultData
import com.yy.common.javascript.ResultHelper
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs
import com.yy.mobile.util.json.JsonParser
import giftevents.BuyGiftPkgResultEvent

/**
 * "buyAndSendGift": the gift shop is not part of this app, so the purchase is answered unpaid
 * (a failed BuyGiftPkgResultEvent, posted after the call returns).
 */
class BuyAndSendGiftMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(BuyGiftPkgResultEvent(false)) }
        return ResultHelper.success()
    }
}

/**
 * "openWebListDialog": there is no gift web list in this app.
 */
class OpenWebListDialogMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        val result = ResultData()
        result.code = -1
        result.msg = "not supported"
        return JsonParser.toJson(result)
    }
}

/**
 * "closeOuterContainer": asks the window holding the page to close.
 */
class CloseOuterContainerMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        EventBus.getDefault().post(IWebViewClient_closeActWindow_EventArgs(params, callback))
        return ResultHelper.success()
    }
}
