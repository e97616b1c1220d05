/*
 * Set and query take a PbCallback for their response, while checkAvailable takes no callback and
 * returns a Call instead; the two pushes are followed and dropped by key.
 */
package tv.athena.live.api

import com.yy.lpfm2.screentext.domain.pb.nano.Lpfm2ClientScreentext
import tv.athena.live.request.Call
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.PbCallback

/**
 * Room screen text: set/query/check it and follow its pushes.
 */
interface IScreenTextApi {
    fun setScreenText(req: Lpfm2ClientScreentext.SetScreenTextReq, callback: PbCallback<Lpfm2ClientScreentext.SetScreenTextResp>)

    fun queryScreenText(req: Lpfm2ClientScreentext.QueryScreenTextReq, callback: PbCallback<Lpfm2ClientScreentext.QueryScreenTextResp>)

    fun checkAvailable(req: Lpfm2ClientScreentext.CheckAvailableReq): Call<Lpfm2ClientScreentext.CheckAvailableResp>

    /**
     * The returned key is non-null; pass it to unRegisterScreenTextBroadcast to stop this push.
     */
    fun registerScreenTextBroadcast(callback: BroadcastCallback<Lpfm2ClientScreentext.ScreenTextBroadcast>): String

    fun unRegisterScreenTextBroadcast(key: String)

    /**
     * Same key scheme for the audit push: keep the key and hand it to unRegisterAuditUnicast.
     */
    fun registerAuditUnicast(callback: BroadcastCallback<Lpfm2ClientScreentext.AuditUnitcast>): String

    fun unRegisterAuditUnicast(key: String)
}
