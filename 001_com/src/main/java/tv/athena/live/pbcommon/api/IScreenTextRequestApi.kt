/*
 * Declares the screen-text calls and pushes of the live room service. PbRequest.create turns each
 * method into an adapter that carries the request, the method name, "IScreenTextRequestApi" as the
 * service name and the response class from the return type.
 */
package tv.athena.live.pbcommon.api

import com.yy.lpfm2.screentext.domain.pb.nano.Lpfm2ClientScreentext
import tv.athena.live.request.Broadcast
import tv.athena.live.request.Call

/**
 * Screen-text requests and pushes of the live room service (built by PbRequest.create).
 */
interface IScreenTextRequestApi {
    fun setScreenTextReq(req: Lpfm2ClientScreentext.SetScreenTextReq): Call<Lpfm2ClientScreentext.SetScreenTextResp>

    fun queryScreenTextReq(req: Lpfm2ClientScreentext.QueryScreenTextReq): Call<Lpfm2ClientScreentext.QueryScreenTextResp>

    fun checkAvailable(req: Lpfm2ClientScreentext.CheckAvailableReq): Call<Lpfm2ClientScreentext.CheckAvailableResp>

    /**
     * There is no argument, so PbRequest leaves the adapter's request null. The response class
     * comes from the Broadcast type argument.
     */
    fun screenTextBroadcast(): Broadcast<Lpfm2ClientScreentext.ScreenTextBroadcast>

    fun auditUnicast(): Broadcast<Lpfm2ClientScreentext.AuditUnitcast>
}
