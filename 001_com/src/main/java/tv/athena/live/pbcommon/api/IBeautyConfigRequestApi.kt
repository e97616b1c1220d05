/*
 * Both requests return a Call of their response type, and the push is obtained as a Broadcast
 * object instead of through a register call with a key.
 */
package tv.athena.live.pbcommon.api

import com.yy.lpfm2.livebeautyconfig.domain.pb.nano.Lpfm2ClientLivebeautyconfig
import tv.athena.live.request.Broadcast
import tv.athena.live.request.Call

/**
 * Beauty-config requests and push of the live room service (built by PbRequest.create).
 */
interface IBeautyConfigRequestApi {
    fun getLiveBeautyConfig(req: Lpfm2ClientLivebeautyconfig.GetLiveBeautyConfigReq): Call<Lpfm2ClientLivebeautyconfig.GetLiveBeautyConfigResp>

    fun setLiveBeautyConfig(req: Lpfm2ClientLivebeautyconfig.SetLiveBeautyConfigReq): Call<Lpfm2ClientLivebeautyconfig.SetLiveBeautyConfigResp>

    /**
     * Takes no arguments; the Broadcast's type parameter names the push message.
     */
    fun liveBeautyConfigUnitcast(): Broadcast<Lpfm2ClientLivebeautyconfig.LiveBeautyConfigUnitcast>
}
