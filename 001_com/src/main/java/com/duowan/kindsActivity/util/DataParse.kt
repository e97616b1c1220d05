/*
 * Builds the experiment list from a JSON array of layers, where each layer holds groups and each
 * group holds params under "val". A malformed top-level string or a missing groups or val array
 * becomes an empty list instead of an error. Each layer's saved selection is read back through
 * NewSettingStorageUtil, so that object's init must run first. appendCustomGroup then adds an
 * editable group to each layer.
 */
package com.duowan.kindsActivity.util

import com.duowan.kindsActivity.bean.GroupEntity
import com.duowan.kindsActivity.bean.LayerEntity
import com.duowan.kindsActivity.bean.ParamEntity
import com.duowan.mobile.main.kinds.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DataParse {

    private val logTag = "DataParse"

    fun parseLayers(json: String): ArrayList<LayerEntity> {
        val data = ArrayList<LayerEntity>()

        val layerArray = try {
            JSONArray(json)

        } catch (e: JSONException) {
            Logger.error(logTag, e)
            JSONArray()
        }
        for (i in 0 until layerArray.length()) {
            val layerEntity = LayerEntity()
            // Each element must be a JSON object, because the cast throws otherwise and
            // parseLayers fails.
            val layerObj = layerArray.get(i) as JSONObject
            layerEntity.layerName = layerObj.optString("layerName")
            layerEntity.layerId = layerObj.optString("layerId")
            // A layer without groups is logged and kept with no groups.
            val groupArray = try {
                layerObj.getJSONArray("groups")
            } catch (e: Exception) {
                Logger.error(logTag, e)
                JSONArray()
            }
            val paramList = ArrayList<GroupEntity>()
            for (j in 0 until groupArray.length()) {
                val paramEntity = GroupEntity()
                val groupObj = groupArray.getJSONObject(j)
                paramEntity.name = groupObj.optString("name")
                paramEntity.testId = groupObj.optInt("testId")
                // A missing "val" array gives the group no params and is not logged.
                val valArray = try {
                    groupObj.getJSONArray("val")
                } catch (e: Exception) {
                    JSONArray()
                }
                val valList = ArrayList<ParamEntity>()
                for (k in 0 until valArray.length()) {
                    val valEntity = ParamEntity()
                    val valObj = valArray.getJSONObject(k)
                    valEntity.value = valObj.optString("val")
                    valEntity.code = valObj.optString("code")
                    valEntity.experimentId = valObj.optInt("experimentId")

                    valList.add(valEntity)
                }
                paramEntity.params = valList
                paramList.add(paramEntity)
            }
            layerEntity.groups = paramList
            // This is the same key format that NewSettingStorageUtil uses; for example layerId
            // "12" and layerName "ui" give "12_ui".
            val keyPrefix = layerEntity.layerId + "_" + layerEntity.layerName
            // A saved index of 0 fails hasCustomValue, so it gives -1 just as a layer with no
            // saved value does.
            if (NewSettingStorageUtil.hasCustomValue(keyPrefix)) {
                layerEntity.currentGroup = NewSettingStorageUtil.getSelectIndex(keyPrefix)
            } else {
                layerEntity.currentGroup = -1
            }
            data.add(layerEntity)
        }

        return data
    }

    //添加自定义的group组，每一层都有一个，并且该组下的参数相同，内容为空
    fun appendCustomGroup(data: ArrayList<LayerEntity>) {
        // The first layer's custom group gets Int.MAX_VALUE, the second gets Int.MAX_VALUE - 1,
        // and so on.
        var customTestId = Int.MAX_VALUE
        for (layerEntity in data) {
            val group = GroupEntity()
            // The set removes duplicate codes across groups, and custom params come in hash order,
            // not source order.
            val paramSet = HashSet<String>()
            group.name = "自定义参数"
            group.testId = customTestId
            layerEntity.groups.forEach {
                it.params.forEach {
                    paramSet.add(it.code)
                }
            }
            val customParams = ArrayList<ParamEntity>()
            paramSet.forEach {
                val param = ParamEntity()
                param.experimentId = 0
                param.code = it
                param.value = ""
                customParams.add(param)
            }
            group.params = customParams
            // The custom group goes last, so its index equals the earlier group count, and each
            // further call adds another one.
            layerEntity.groups.add(group)
            customTestId--
        }
    }
}
