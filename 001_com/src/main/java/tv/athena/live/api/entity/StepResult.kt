/*
 * Holds the outcome of a live start or stop step: the response code, separate origin and bz error
 * codes and messages, and the server responses.
 */
package tv.athena.live.api.entity

import androidx.annotation.Keep
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish

@Keep
class StepResult {

    /**
     * Starts null, unlike the origin codes that start at 0, so an unset response code stays
     * distinguishable.
     */
    var code: Int? = null  //resp code

    var originCode: Int? = 0 //真正的错误码

    var originBzCode: Int? = 0 //bz错误码

    var originMsg: String? = null //真正的错误信息

    var originBzMsg: String? = null //bz错误信息

    var yySpecialParam: Lpfm2ClientLivepublish.YyStartLiveSpecialParam? = null

    var channelType: Int = 0

    var startLiveResponse: Lpfm2ClientLivepublish.StartLiveResp? = null

    var stopLiveResponse: Lpfm2ClientLivepublish.EndLiveResp? = null

    override fun toString(): String {
        return "StepResult(code=$code, originCode=$originCode, originBzCode=$originBzCode, originMsg=$originMsg, originBzMsg=$originBzMsg, yySpecialParam=$yySpecialParam, channelType=$channelType, startLiveResponse=$startLiveResponse, stopLiveResponse=$stopLiveResponse)"
    }

}
