package tv.athena.live.streamaudience.audience.services

import tv.athena.live.streamaudience.model.StreamLineInfo

/**
 * Query of a stream's gear/line info; [Completion] receives the result code, message and the
 * line info.
 */
class OpQueryGearLineInfoV2 {
    interface Completion {
        fun onComplete(code: Int, msg: String?, streamLineInfo: StreamLineInfo?)
    }
}
