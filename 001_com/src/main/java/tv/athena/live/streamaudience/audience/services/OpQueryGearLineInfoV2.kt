package tv.athena.live.streamaudience.audience.services

import tv.athena.live.streamaudience.model.StreamLineInfo

/**
 * Query of a stream's gear/line info; [Completion] receives the result code, message and the
 * line info (member name as the callers use it).
 */
class OpQueryGearLineInfoV2 {
    interface Completion {
        fun bmmo(code: Int, msg: String?, streamLineInfo: StreamLineInfo?)
    }
}
