package tv.athena.live.api.simple

import tv.athena.live.api.callback.JoinChannelListener
import tv.athena.live.streambase.model.Channel

/**
 * 监听加入频道结果
 */
@Deprecated("业务请使用 AbsJoinChannelListener")
open class SimpleJoinChannelListener : JoinChannelListener {

    /**
     * 即将加入频道回调
     *
     * @param channel 频道ID的信息
     */
    override fun willJoin(channel: Channel?) {
        // Each override forwards to the default body in JoinChannelListener, so that default runs
        // for subclasses.
        super.willJoin(channel)
    }

    /**
     * 加入频道成功回调
     *
     * @param channel 频道ID的信息
     */
    override fun onJoinSuccess(channel: Channel?) {
        super.onJoinSuccess(channel)
    }

    /**
     * 加入频道失败回调
     *
     * @param statusCode 失败code
     * @param message 失败消息
     */
    override fun onJoinFailed(statusCode: Int, message: String?) {
        // The status code and a nullable message are passed through unchanged.
        super.onJoinFailed(statusCode, message)
    }

    /**
     * 离开频道回调
     */
    override fun onLeave() {
        super.onLeave()
    }
}
