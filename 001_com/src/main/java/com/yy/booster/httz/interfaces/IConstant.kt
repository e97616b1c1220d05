/*
 * Holds shared constants: a log tag, an enqueue-time name, two negative error codes and a set of
 * short string keys for report fields.
 */
package com.yy.booster.httz.interfaces

const val TAG = "YocksMonitor"
const val REQUEST_ENQUEUE_TIME = "request-enqueue-time"

const val ERROR_CODE_FAILED = -9999
const val ERROR_CODE_UNKNOWN = -9998


/**
 * These keys are plain vals rather than const, so they are read at runtime instead of being
 * inlined.
 */
val dnsDurKey = "dnsdur"
val useGslb = "usegslb"
val cacheKey = "hitcache"
val connDurKey = "connectdur"
val tlsDurKey = "tlsdur"
val requestDurKey = "requestdur"
val responseDurKey = "responsedur"
val requestSizeKey = "requessize"
val responseSizeKey = "responsesize"
val totalDurKey = "totaldur"
val urlKey = "url"
val urlIpKey = "urlip"
val resultCodeKey = "statuscode"
val curPageKey = "curpage"
val proTypeKey = "protype"
val proMedKey = "promed"
val netIfKey = "nettype"
val traceIdKey = "traceid"
val sdkVerKey = "sdkver"
val ipOutKey = "ipout"
val entend0Key = "entend0"
val entend1 = "entend1"
val entend2 = "entend2"
val entend4 = "entend4"
val processDurKey = "processdur"
val simpleRateKey = "simplerate"
val netlibVerKey = "netlibver"
val businessKey = "business"
val channelId = "channelid"
