package bindevents

import com.yy.peiwan.events.LgnBindSuccessData

/**
 * Posted when a one-key bind found the account of this phone: the account to log in with.
 */
class BindSuccessEvent(val data: LgnBindSuccessData)
