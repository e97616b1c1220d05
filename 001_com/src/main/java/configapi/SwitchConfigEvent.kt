package configapi

import com.yy.mobile.publess.SwitchConfig

/** Posted on the app event bus when a new switch config has been pulled. */
class SwitchConfigEvent(val config: SwitchConfig)
