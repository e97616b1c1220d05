package com.yy.core.config.bean

/**
 * Answer of the config server to a by-key query (ZWConfigCore.getConfig): [code] 0 on success and
 * [data] the value of each requested key that is set.
 */
class BaseResponseBean(
    var code: Int = 0,
    var message: String? = null,
    var data: Map<String, String>? = null
)
