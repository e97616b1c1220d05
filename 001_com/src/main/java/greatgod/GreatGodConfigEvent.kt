package greatgod

import com.yy.mobile.publess.GreatGodConfig

/** Posted on the app event bus when a new great-god config has been pulled. */
class GreatGodConfigEvent(val config: GreatGodConfig)
