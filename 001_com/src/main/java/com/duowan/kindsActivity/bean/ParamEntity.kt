package com.duowan.kindsActivity.bean

/**
 * One parameter (code) of a test group with its value and experiment id.
 */
class ParamEntity(
    var value: String = "",
    var code: String = "",
    var experimentId: Int = 0
)
