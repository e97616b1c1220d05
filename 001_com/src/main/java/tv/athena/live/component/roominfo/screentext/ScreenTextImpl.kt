/*
 * Handles on-screen text for a live room through one protobuf request API: setting and querying
 * it, checking availability, and subscribing to its broadcast and audit unicast. Set and query
 * enqueue the request with the caller's callback. checkAvailable returns the Call without
 * enqueuing it, so the caller decides how to run it. Each register method returns a subscription
 * key that its matching unregister method takes back, and every operation is logged under one tag.
 */
package tv.athena.live.component.roominfo.screentext

import com.yy.lpfm2.screentext.domain.pb.nano.Lpfm2ClientScreentext

import org.jetbrains.annotations.Nullable

import tv.athena.live.api.IScreenTextApi
import tv.athena.live.component.RoomInfoComponent
import tv.athena.live.component.roominfo.BaseFunc
import tv.athena.live.component.roominfo.RoomInfoTag
import tv.athena.live.pbcommon.api.IScreenTextRequestApi
import tv.athena.live.request.Call
import tv.athena.live.request.PbRequest
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.utils.ALog

/**
 * 屏幕文字实现类
 */
class ScreenTextImpl : BaseFunc(), IScreenTextApi {

    companion object {
        val TAG = RoomInfoTag.tagFor("ScreenTextImpl")
    }

    private val requestApi: IScreenTextRequestApi =
            PbRequest.create(IScreenTextRequestApi::class.java)

    override fun attach(@Nullable component: RoomInfoComponent?) {
    }

    override fun detach(@Nullable component: RoomInfoComponent?) {
    }


    override fun setScreenText(req: Lpfm2ClientScreentext.SetScreenTextReq, callback: PbCallback<Lpfm2ClientScreentext.SetScreenTextResp>) {
        // The whole request is written to the log, so its field values appear in log output.
        ALog.info(TAG, "setScreenText: $req")
        requestApi.setScreenTextReq(req)
                .enqueue(callback)
    }


    override fun queryScreenText(req: Lpfm2ClientScreentext.QueryScreenTextReq, callback: PbCallback<Lpfm2ClientScreentext.QueryScreenTextResp>) {
        ALog.info(TAG, "queryScreenText: $req")
        requestApi.queryScreenTextReq(req)
                .enqueue(callback)
    }

    /**
     * Unlike set and query, nothing is enqueued here; the caller must execute the returned Call to
     * get a result.
     */
    override fun checkAvailable(req: Lpfm2ClientScreentext.CheckAvailableReq): Call<Lpfm2ClientScreentext.CheckAvailableResp> {
        ALog.info(TAG, "checkAvailable: $req")
        return requestApi.checkAvailable(req)
    }

    override fun registerScreenTextBroadcast(callback: BroadcastCallback<Lpfm2ClientScreentext.ScreenTextBroadcast>): String {
        // The key is logged after subscribing so it can be matched with the later unregister log
        // line.
        val key = requestApi.screenTextBroadcast().subscribe(callback)
        ALog.info(TAG, "registerScreenTextBroadcast: $key")
        return key
    }

    override fun unRegisterScreenTextBroadcast(key: String) {
        ALog.info(TAG, "unRegisterScreenTextBroadcast: $key")
        requestApi.screenTextBroadcast().unsubscribe(key)
    }

    override fun registerAuditUnicast(callback: BroadcastCallback<Lpfm2ClientScreentext.AuditUnitcast>): String {
        // Same pattern as the screen-text broadcast, but on the separate audit unicast, so its
        // keys belong to unRegisterAuditUnicast.
        val key = requestApi.auditUnicast().subscribe(callback)
        ALog.info(TAG, "registerAuditUnicast: $key")
        return key
    }

    override fun unRegisterAuditUnicast(key: String) {
        ALog.info(TAG, "unRegisterAuditUnicast: $key")
        requestApi.auditUnicast().unsubscribe(key)
    }

}
