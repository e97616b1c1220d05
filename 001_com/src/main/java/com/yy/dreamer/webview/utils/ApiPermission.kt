package com.yy.dreamer.webview.utils

import com.yy.mobile.util.DontProguardClass

/**
 * 接口权限映射
 */
@DontProguardClass
data class ApiPermission(
    val allowAll: Boolean,
    val modules: Map<String, ModulePermission>
)
