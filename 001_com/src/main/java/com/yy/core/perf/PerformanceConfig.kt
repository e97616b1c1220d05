package com.yy.core.perf

/**
 * Performance settings given to ZWConfigCore.setPerfConfig: [bitmapSize] is the share of the heap
 * (1/bitmapSize) Glide's memory cache and bitmap pool may each use (non-positive: the module's
 * default); [oomProtect] turns the memory guard on except on the SDK levels in [apiDisable].
 */
data class PerformanceConfig(
    var bitmapSize: Int = 0,
    var oomProtect: Boolean = false,
    var apiDisable: List<Int>? = null
)
