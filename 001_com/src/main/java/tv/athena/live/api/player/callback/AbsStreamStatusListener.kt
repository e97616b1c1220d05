package tv.athena.live.api.player.callback

/**
 * 接受 频道流状态变化回调.
 */
abstract class AbsStreamStatusListener {

    /**
     * 主播开始开播.
     */
    open fun onAnchorStartLive() = Unit

    /**
     * 主播停止开播.
     */
    open fun onAnchorStopLive() = Unit

    /**
     * 本次订阅,频道开播流状态.
     * @param hasStream 频道是否有开播流.
     */
    open fun onChannelStreamState(hasStream: Boolean) = Unit
}
