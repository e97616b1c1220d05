package tv.athena.live.api.stream

import tv.athena.live.streamanagerchor.PublisherEventListener

/**
 * 任务：直播推流事件接口回调实现
 */
@Deprecated("业务请使用 AbsPublisherEventHandlerEx")
interface PublisherEventHandlerEx : PublisherEventListener {
    /**
     * 开始推流
     * @param streamType 推流类型，音频或视频
     */
    fun onStartPublish(streamType: Int)

    /**
     * 结束推流
     * @param streamType 推流类型，音频或视频
     */
    fun onStopPublish(streamType: Int)
}
