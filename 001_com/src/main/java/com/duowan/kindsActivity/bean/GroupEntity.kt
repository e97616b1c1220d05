package com.duowan.kindsActivity.bean

/**
 * One test group of a layer with its parameter values.
 */
class GroupEntity(
    var name: String = "",
    var testId: Int = 0,
    var params: ArrayList<ParamEntity> = ArrayList()
)
