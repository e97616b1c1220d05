/*
 * Holds the update-check parameters; every text field defaults to empty and manual to 0 (1 for a
 * user-started check).
 */
package com.duowan.appupdatelib.bean

/**
 * Query parameters of an update check (DefaultNetworkService.buildRequestUrl).
 */
class RequestEntity {
    var sourceVersion = ""
    var appKey = ""
    var secret = ""
    var manual = 0
    var uid = ""
    var y9 = ""
    var yyno = ""
    var channel = ""
    var ispType = ""
    var netType = ""
    var osVersion = ""
    var country = ""
}
