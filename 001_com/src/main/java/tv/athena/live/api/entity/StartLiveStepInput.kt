/*
 * Bundles the inputs for one start-live step: the required live parameters plus an optional extend
 * string, stream tokens, YY-specific parameters, media and channel types, and the start response.
 */
package tv.athena.live.api.entity

import androidx.annotation.Keep
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish

@Keep
data class StartLiveStepInput(
        var liveParam: AbsLiveParam,//开播参数
        var bzExtend: String? = "",//扩展字段
        var mediaType: Int = 0,//推流类型
        var streamToken:  Map<String, String>? = null,
        var yySpecialParam: Lpfm2ClientLivepublish.YyStartLiveSpecialParam? = null,//YY定制参数
        var channelType: Int = 0,
        var startLiveResponse: Lpfm2ClientLivepublish.StartLiveResp? = null
)
