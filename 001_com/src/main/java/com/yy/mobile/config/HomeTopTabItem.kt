package com.yy.mobile.config

import androidx.annotation.Keep

/**
 *  Item config
 */
@Keep
data class HomeTopTabItem(var id: Int? = null, var title: String? = null)
