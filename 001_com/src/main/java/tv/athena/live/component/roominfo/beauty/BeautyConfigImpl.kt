/*
 * Forwards beauty-config reads and writes from the room-info component to the server through a
 * protobuf request API, and manages the subscription to its beauty-config unicast. Each request is
 * enqueued with the caller's PbCallback, so results arrive asynchronously. Registering for the
 * unicast returns a key, and that key must be kept and passed to unregistration to stop delivery.
 * Apart from the request API no state is held, and attach and detach do nothing.
 */
package tv.athena.live.component.roominfo.beauty

import com.yy.lpfm2.livebeautyconfig.domain.pb.nano.Lpfm2ClientLivebeautyconfig

import org.jetbrains.annotations.Nullable

import tv.athena.live.api.IBeautyConfigApi
import tv.athena.live.component.RoomInfoComponent
import tv.athena.live.component.roominfo.BaseFunc
import tv.athena.live.component.roominfo.RoomInfoTag
import tv.athena.live.pbcommon.api.IBeautyConfigRequestApi
import tv.athena.live.request.PbRequest
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.utils.ALog

/**
 * @brief 获取美颜配置信息
 */
class BeautyConfigImpl : BaseFunc(), IBeautyConfigApi {

    companion object {
        val TAG = RoomInfoTag.tagFor("BeautyConfigImpl")
    }

    /**
     * Built once per instance by PbRequest from the interface; every method here goes through it.
     */
    private val requestApi: IBeautyConfigRequestApi =
            PbRequest.create(IBeautyConfigRequestApi::class.java)

    /**
     * @brief 获取美颜配置信息
     */
    override fun getLiveBeautyConfig(req: Lpfm2ClientLivebeautyconfig.GetLiveBeautyConfigReq, callback: PbCallback<Lpfm2ClientLivebeautyconfig.GetLiveBeautyConfigResp>) {
        requestApi.getLiveBeautyConfig(req)
                .enqueue(callback)
    }

    override fun setLiveBeautyConfig(req: Lpfm2ClientLivebeautyconfig.SetLiveBeautyConfigReq, callback: PbCallback<Lpfm2ClientLivebeautyconfig.SetLiveBeautyConfigResp>) {
        requestApi.setLiveBeautyConfig(req)
                .enqueue(callback)
    }

    /**
     * @brief 注册美颜配置单播
     */
    override fun registerLiveRoomInfoUnitcast(callback: BroadcastCallback<Lpfm2ClientLivebeautyconfig.LiveBeautyConfigUnitcast>): String {
        ALog.info(TAG, "registerLiveRoomInfoUnitcast")
        // The returned string is the caller's only handle for this subscription, and
        // unRegisterLiveRoomInfoUnitcast needs it.
        return requestApi.liveBeautyConfigUnitcast()
                .subscribe(callback)
    }

    override fun unRegisterLiveRoomInfoUnitcast(key: String) {
        ALog.info(TAG, "unRegisterLiveRoomInfoUnitcast, key=$key")
        // liveBeautyConfigUnitcast() is called again here, so removal depends on the key, not on
        // the object used at registration.
        requestApi.liveBeautyConfigUnitcast().unsubscribe(key)
    }

    override fun attach(@Nullable component: RoomInfoComponent?) {
    }

    override fun detach(@Nullable component: RoomInfoComponent?) {
    }
}
