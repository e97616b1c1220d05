/*
 * Request body for the location report, carrying longitude and latitude as doubles.
 */
package com.yy.core.home

import androidx.annotation.Keep

@Keep
data class ReportLbsReq(
  val longitude: Double,
  val latitude: Double
)
