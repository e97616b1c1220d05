package tv.athena.live.streamaudience.audience.streamline

import tv.athena.live.streamaudience.audience.services.OpQueryGearLineInfoV2
import tv.athena.live.streamaudience.model.StreamInfo

/**
 * Requests a stream's line info from the stream-line service: stream, line type, two flags, and
 * the completion that receives the answer.
 */
interface StreamLineRepo {
    fun queryStreamLineInfo(
        streamInfo: StreamInfo,
        lineType: Int,
        flag: Boolean,
        completion: OpQueryGearLineInfoV2.Completion,
        flag2: Boolean
    )
}
