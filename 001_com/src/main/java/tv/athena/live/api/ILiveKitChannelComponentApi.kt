package tv.athena.live.api

import tv.athena.live.base.arch.IComponentApi
import tv.athena.live.streambase.api.IYLKLive

/**
 * API of the live-kit channel component: the joined channel and the live session.
 */
interface ILiveKitChannelComponentApi : IComponentApi {
    fun getChannelInfo(): ChannelInfo?

    fun getYLKLive(): IYLKLive

    /**
     * The joined channel: top channel id and sub channel id.
     */
    class ChannelInfo(val sid: String?, val ssid: String?) {
        override fun toString(): String = "ChannelInfo(sid=$sid, ssid=$ssid)"
    }
}
