/*
 * Declares the get and set requests for the room beauty config, each answered through a
 * PbCallback, and a subscription to beauty config unicasts.
 */
package tv.athena.live.api

import com.yy.lpfm2.livebeautyconfig.domain.pb.nano.Lpfm2ClientLivebeautyconfig
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.PbCallback

/**
 * Room beauty config: get/set it and follow its changes.
 */
interface IBeautyConfigApi {
    fun getLiveBeautyConfig(req: Lpfm2ClientLivebeautyconfig.GetLiveBeautyConfigReq, callback: PbCallback<Lpfm2ClientLivebeautyconfig.GetLiveBeautyConfigResp>)

    fun setLiveBeautyConfig(req: Lpfm2ClientLivebeautyconfig.SetLiveBeautyConfigReq, callback: PbCallback<Lpfm2ClientLivebeautyconfig.SetLiveBeautyConfigResp>)

    /**
     * Returns a key; pass that key to unRegisterLiveRoomInfoUnitcast to stop this callback.
     */
    fun registerLiveRoomInfoUnitcast(callback: BroadcastCallback<Lpfm2ClientLivebeautyconfig.LiveBeautyConfigUnitcast>): String

    fun unRegisterLiveRoomInfoUnitcast(key: String)
}
