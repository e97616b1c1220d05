package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 * MIME types that may not be uploaded, by media kind, from "not_support_upload_type".
 */
@BssConfig(bssCode = "dreamer", name = "not_support_upload_type")
class NotSupportUploadTypeWrap {
    @BssValue(property = "not_support_upload_type")
    var data: NotSupportUploadTypeData? = null

    override fun toString(): String {
        return "NotSupportUploadTypeWrap(data=$data)"
    }
}

data class NotSupportUploadTypeData(
    var image: List<String>? = null
)
