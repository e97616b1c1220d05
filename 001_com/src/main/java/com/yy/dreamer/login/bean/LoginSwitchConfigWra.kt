package com.yy.dreamer.login.bean

import androidx.annotation.Keep

/**
 * Login switches from the host config, handed out by ILoginConfigApi.
 */
@Keep
class LoginSwitchConfigWra
