/*
 * Holds one data object bound by BssValue to the tieba_insert_live_lazy_load_config property under
 * BssConfig dreamer, and carries both Keep and DontProguardClass.
 */
package com.yy.mobile.publess

import androidx.annotation.Keep
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
@Keep
@BssConfig(bssCode = "dreamer", name = "BssTiebaInsertLiveLazyLoadConfig")
class TiebaInsertLiveLazyLoadConfig {
    /**
     * Null until a value is set, in which case toString prints data=null.
     */
    @BssValue(property = "tieba_insert_live_lazy_load_config")
    var data: TiebaInsertLiveLazyLoadConfigData? = null
    override fun toString(): String {
        return "TiebaInsertLiveLazyLoadConfig{" +
                "data=" + data +
                '}'
    }
}
