package com.yy.booster.httz.interfaces

const val TAG = "YocksMonitor"
const val REQUEST_ENQUEUE_TIME = "request-enqueue-time"

/**
 * These are negative, so they never clash with HTTP status codes.
 */
const val ERROR_CODE_FAILED = -9999
const val ERROR_CODE_UNKNOWN = -9998


/**
 * These are keys for the tags map. The string values, not the Kotlin names, end up as keys.
 */
val dnsDur = "dnsdur"
val useGslb = "usegslb"
val hitCache = "hitcache"
val connectDur = "connectdur"
val tlsDur = "tlsdur"
val requestDur = "requestdur"
val responseDur = "responsedur"
val requestSize = "requessize"
val responseSize = "responsesize"
val totalDur = "totaldur"
val url = "url"
val urlIp = "urlip"
val statusCode = "statuscode"
val curPage = "curpage"
val proType = "protype"
val proMed = "promed"
val netType = "nettype"
val traceIdKey = "traceid"
val sdkVer = "sdkver"
val ipOut = "ipout"
val entend0 = "entend0"
val entend1 = "entend1"
val entend2 = "entend2"
val entend4 = "entend4"
val processDur = "processdur"
val simpleRate = "simplerate"
val netlibVer = "netlibver"
val business = "business"
val channelId = "channelid"
