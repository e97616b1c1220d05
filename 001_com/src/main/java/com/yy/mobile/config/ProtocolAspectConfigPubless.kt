/*
 * Holds a nullable ProtocolAspectConfig, annotated with the dreamer config code and the
 * protocol_aspect_config property, and logs every read and write of it.
 */
package com.yy.mobile.config

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
@BssConfig(bssCode = "dreamer", name = "ProtocolAspectPubless")
class ProtocolAspectConfigPubless {
    /**
     * Null until a value is set; getData returns it as is, so callers must handle null.
     */
    @BssValue(property = "protocol_aspect_config")
    private var data: ProtocolAspectConfig? = null

    fun getData(): ProtocolAspectConfig? {
        LogInjectManager.info("Inject_ProtocolAspectConfigPubless", "getData")
        return data
    }

    fun setData(data: ProtocolAspectConfig?) {
        LogInjectManager.info("Inject_ProtocolAspectConfigPubless", "setData", data)
        this.data = data
    }

    /**
     * Embeds the data class's own toString, or null when nothing is set.
     */
    override fun toString(): String {
        return "ProtocolAspectConfigPubless{" +
                "data=" + data +
                '}'
    }
}
