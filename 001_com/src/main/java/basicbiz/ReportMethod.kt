/*
 * Handles a page's report call by parsing the JSON params, sending a times event to HiidoSDK with
 * the given uid, eventId and label, and answering the success result. Any exception becomes a JSON
 * result with code -1 and the exception's message.
 */
package basicbiz

import android.content.Context
import com.yy.common.javascript.ResultData
import com.yy.common.javascript.ResultHelper
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.util.json.JsonParser
import org.json.JSONObject

/**
 * "report" of the basicbiz module: a page reports a statistics event
 * ({"uid":..,"eventId":"..","label":".."}).
 */
class ReportMethod(private val context: Context?) : IApiModule.IApiMethod {

    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        return try {
            // Null params become "", which JSONObject rejects by throwing, so this case also ends
            // in the -1 result.
            val json = JSONObject(params ?: "")
            val eventId = json.optString("eventId")
            // optString gives "" for a missing key, so a missing eventId fails here too.
            require(eventId.isNotEmpty()) { "eventId is empty" }
            HiidoSDK.instance().reportTimesEvent(json.optLong("uid"), eventId, json.optString("label"), null)
            ResultHelper.success()
        } catch (e: Exception) {
            val result = ResultData()
            result.code = -1
            result.msg = e.message
            JsonParser.toJson(result)
        }
    }
}
