package devicemethods

import android.os.Build
import com.yy.common.javascript.ResultData
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.dreamer.webview.jsapimodule.setSuccessData
import com.yy.mobile.util.PhoneInfoUtil
import com.yy.mobile.util.json.JsonParser
import tv.athena.util.ContextHolder

/** Answers {"code":0,"msg":"success","data":value}. */
internal fun answer(value: Any): String = JsonParser.toJson(ResultData().setSuccessData(value))

/** "appVersion": the app's version name. */
class AppVersionMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String =
        answer(ContextHolder.getContext()?.let { PhoneInfoUtil.getVersionName(it) } ?: "")
}

/** "networkStatus": 0 none, 1 wifi, 2/3/4 mobile generations, 5 other. */
class NetworkStatusMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String =
        answer(ContextHolder.getContext()?.let { PhoneInfoUtil.getNetworkType(it) } ?: PhoneInfoUtil.NETWORK_NONE)
}

/** "deviceInfo": maker, model and system version. */
class DeviceInfoMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String = answer(
        mapOf(
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "system" to "Android",
            "systemVersion" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT
        )
    )
}

/** "imsi": subscriber ids are not readable by apps, so always "". */
class ImsiMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String = answer("")
}

/** "isSimulator": whether the build fingerprint is an emulator's. */
class SimulatorMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        return answer(com.yy.mobile.util.TodayShowable.isSimulator())
    }
}

/** "isMobileYY": the page runs inside the app's client. */
class HostClientMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String = answer(true)
}
