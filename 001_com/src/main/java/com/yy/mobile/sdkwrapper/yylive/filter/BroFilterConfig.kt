package com.yy.mobile.sdkwrapper.yylive.filter

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 * Config-center holder of the broadcast filter: the whole "bro_filter_config" JSON as one entity.
 */
@BssConfig(bssCode = "dreamer", name = "bro_filter_config")
class BroFilterConfig {
    @BssValue(property = "bro_filter_config", key = "")
    var mFilter: BroadcastFilterEntity? = null

    override fun toString(): String = "BroFilterConfig(mFilter=$mFilter)"
}
