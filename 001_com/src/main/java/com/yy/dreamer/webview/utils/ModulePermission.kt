package com.yy.dreamer.webview.utils

import com.yy.mobile.util.DontProguardClass

/**
 * 在接口映射中，定义每个module下的allowAllMethod、和允许的method集合
 */
@DontProguardClass
data class ModulePermission(
    val allowAllMethod: Boolean,
    val allowedMethods: Set<String>
)
