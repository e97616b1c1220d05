package tv.athena.live.api.stream.param

/**
 * Parameters of a video publish (ILiveStreamPublishApi.startVideoPublish).
 */
open class PublishStreamParam : AbsStreamParam() {
    override fun toString(): String {
        return "PublishStreamParam(${super.toString()})"
    }
}
