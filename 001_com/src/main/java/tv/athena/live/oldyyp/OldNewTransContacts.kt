package tv.athena.live.oldyyp

/**
 * Codes of the old link-mic protocol that LinkMicViewModel turns into the new messages.
 */
object OldNewTransContacts {

    /**
     * Operation of a trans-channel link-mic invite unicast.
     */
    enum class LIANMAI_OPERATION(val code: Int) {
        loRequestLianmai(0),
        loCancelLianmai(1),
        loAgreeLianmai(2),
        loRejuctLianmai(3)
    }

    /**
     * cancel_reason of an inner-channel cancel.
     */
    enum class LIANMAI_CANCEL_REASON(val code: Int) {
        lcrCancelByUser(0),
        lcrCancelByLasttShow(1),
        lcrCancelBySys(2),
        lcrCancelByStopLiving(3)
    }
}
