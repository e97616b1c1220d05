package com.duowan.kindsActivity.bean

/**
 * One experiment layer of the debug picker; currentGroup is the picked group index, -1 for none.
 */
class LayerEntity(
    var layerName: String = "",
    var layerId: String = "",
    var groups: ArrayList<GroupEntity> = ArrayList(),
    var currentGroup: Int = -1
)
