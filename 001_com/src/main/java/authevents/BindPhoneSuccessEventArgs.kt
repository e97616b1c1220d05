package authevents

import com.yy.peiwan.events.LgnBindSuccessData

/**
 * Posted when the bind-phone page bound the account; result is the account to log in with.
 */
class BindPhoneSuccessEventArgs(val result: LgnBindSuccessData?)
