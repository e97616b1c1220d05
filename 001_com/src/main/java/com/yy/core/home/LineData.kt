/*
 * Kept data holder for one line of content, grouping AdConfigEntity functions; line defaults 0.
 */
package com.yy.core.home

import androidx.annotation.Keep

@Keep
data class LineData(
  var contentType: Int?,
  var functions: List<AdConfigEntity>?,
  var icon: String?,
  var line: Int = 0,
  var title: String?
)
