package jsapi

import com.yy.common.javascript.ResultData
import com.yy.common.javascript.ResultHelper
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import org.json.JSONObject

/**
 * "event" of the event module: the page names the event it listens for ({"eventKey":"..."} or
 * the bare key) and its callback gets the events of that key.
 */
class EventApiMethod(private val registry: EventListenerRegistry) : IApiModule.IApiMethod {

    interface EventListenerRegistry {
        fun addEventListener(eventKey: String, callback: IApiModule.ApiCallback)
    }

    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        val key = try {
            JSONObject(params ?: "").optString("eventKey")
        } catch (e: Exception) {
            params?.trim()
        }
        if (key.isNullOrEmpty() || callback == null) {
            val result = ResultData()
            result.code = -1
            result.msg = "param is invalid"
            return JsonParser.toJson(result)
        }
        registry.addEventListener(key, callback)
        return ResultHelper.success()
    }
}
