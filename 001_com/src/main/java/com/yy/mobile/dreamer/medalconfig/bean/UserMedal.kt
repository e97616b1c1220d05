package com.yy.mobile.dreamer.medalconfig.bean

import androidx.annotation.Keep

/**
 * A medal of a user in the room online list; its fields are not read by the app code.
 */
@Keep
class UserMedal
