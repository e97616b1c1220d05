package com.yy.core.user.bean

import androidx.annotation.Keep

/**
 * A user's profile decorations (see user.profile.DecorationInfoHolder).
 */
@Keep
class UserDecorationInfo
