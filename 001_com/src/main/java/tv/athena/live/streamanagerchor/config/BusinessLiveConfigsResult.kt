/*
 * Builds a result holding two BusinessLiveConfigs, one read from the thunder_anchor section of the
 * JSON and one from yygame_thunder_anchor. Both parse overloads pass each section's JsonObject to
 * parseItem. parseItem fills three maps: type ids to strings, type ids to ints, and config names
 * to lists that parseLiveConfig builds from JSON arrays. A missing section gives a null field
 * rather than an error. A present section with a missing or wrongly typed entry throws from Gson's
 * accessors, and the throw ends the whole parse.
 */
package tv.athena.live.streamanagerchor.config

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import tv.athena.live.streamanagerchor.bean.BusinessLiveConfigs
import tv.athena.live.streamanagerchor.bean.LiveConfig

@Keep
data class BusinessLiveConfigsResult(
        @field:SerializedName("thunder_anchor")
        val config: BusinessLiveConfigs?,
        @field:SerializedName("yygame_thunder_anchor")
        val gameConfig: BusinessLiveConfigs?
) {
    companion object Parser {

        @JvmStatic
        fun parse(json: String): BusinessLiveConfigsResult? {
            val jsonParser = JsonParser()//获取JsonParser对象
            val jsonElement = jsonParser.parse(json)?.asJsonObject ?: return null
            // An absent key gives null here, and parseItem then turns it into a null field of the
            // result.
            val thunderConfigJson = jsonElement.getAsJsonObject("thunder_anchor")
            val gameConfigJson = jsonElement.getAsJsonObject("yygame_thunder_anchor")
            val businessLiveConfigs = BusinessLiveConfigsResult.Parser.parseItem(thunderConfigJson)
            val gameLiveConfigs = BusinessLiveConfigsResult.Parser.parseItem(gameConfigJson)

            return BusinessLiveConfigsResult(businessLiveConfigs, gameLiveConfigs)
        }

        /**
         * Use this overload when the two sections arrive as separate JSON strings, each holding
         * one object. It always builds a result, though either field can still be null.
         */
        @JvmStatic
        fun parse(configJson: String, gameConfigJson: String): BusinessLiveConfigsResult {
            val jsonParser = JsonParser()//获取JsonParser对象

            val businessLiveConfigs = parseItem(jsonParser.parse(configJson)?.asJsonObject)
            val gameLiveConfigs = parseItem(jsonParser.parse(gameConfigJson)?.asJsonObject)

            return BusinessLiveConfigsResult(businessLiveConfigs, gameLiveConfigs)
        }

        @JvmStatic
        fun parseItem(jsonObject: JsonObject?): BusinessLiveConfigs? {
            return if (jsonObject == null) {
                null
            } else {
                // Each call builds fresh maps, so results never share state.
                val liveTypeMap = HashMap<Int, String>()
                val notLianMaiTypeMap = HashMap<Int, Int>()
                val liveConfigMap = HashMap<String, MutableList<tv.athena.live.streamanagerchor.bean.LiveConfig>>()

                // Keys are JSON strings that must parse as integers, e.g. {"1":"video"} stores 1
                // -> "video"; a non-numeric key throws NumberFormatException.
                val liveTypeMapItem = jsonObject.getAsJsonObject("livetype_map")
                liveTypeMapItem?.keySet()?.forEach {
                    val value = liveTypeMapItem[it].asString
                    liveTypeMap[it.toInt()] = value
                }

                val notLianMaiTypeMapItem = jsonObject.getAsJsonObject("not_lianmaitype_map")
                notLianMaiTypeMapItem?.keySet()?.forEach {
                    // The null check only skips a member that get did not find; other values go
                    // through asInt, so {"3":2} stores 3 -> 2.
                    val value = notLianMaiTypeMapItem.get(it)?.asInt
                    if (value != null) {
                        notLianMaiTypeMap[it.toInt()] = value
                    }
                }

                // 解析live_config内容
                val liveConfigMapItem = jsonObject.getAsJsonObject("live_config")
                val keys = liveConfigMapItem?.keySet()
                // Each live_config key names an array of config objects, and that key becomes the
                // map key for the parsed list.
                keys?.forEach { item ->
                    val configs = liveConfigMapItem.getAsJsonArray(item)
                    val liveConfigs = tv.athena.live.streamanagerchor.config.BusinessLiveConfigsResult.Parser.parseLiveConfig(configs)
                    // A key whose array lookup gave null is left out of the map instead of being
                    // stored as null.
                    liveConfigs?.let {
                        liveConfigMap[item] = it
                    }
                }
                // A missing section leaves its map empty but never null.
                BusinessLiveConfigs(liveTypeMap, notLianMaiTypeMap, liveConfigMap)
            }
        }

        @JvmStatic
        fun parseLiveConfig(jsonArray: JsonArray?): MutableList<tv.athena.live.streamanagerchor.bean.LiveConfig>? {
            return if (jsonArray == null) {
                null
            } else {
                val liveConfigs = ArrayList<tv.athena.live.streamanagerchor.bean.LiveConfig>()
                for (index in 0 until jsonArray.size()) {
                    val body = jsonArray[index]
                    val jsonObject = body.asJsonObject
                    // The JSON names currate, maxrate, thunder_pubmode and thunder_playtype map
                    // onto differently named constructor parameters below.
                    val key = jsonObject.get("key").asInt
                    val width = jsonObject.get("width").asInt
                    val height = jsonObject.get("height").asInt
                    val isDefault = jsonObject.get("isDefault").asInt
                    val codeRate = jsonObject.get("codeRate").asInt
                    val cur = jsonObject.get("currate").asInt
                    val frameRate = jsonObject.get("frameRate").asInt
                    val maxRate = jsonObject.get("maxrate").asInt
                    val thunderPubMode = jsonObject.get("thunder_pubmode").asInt
                    val thunderPlayType = jsonObject.get("thunder_playtype").asInt
                    val gear = jsonObject.get("gear").asInt
                    val name = jsonObject.get("name").asString
                    val liveConfig = LiveConfig(
                            key = key,
                            isDefault = isDefault,
                            width = width,
                            height = height,
                            codeRate = codeRate,
                            currate = cur,
                            frameRate = frameRate,
                            maxRate = maxRate,
                            thunderPushMode = thunderPubMode,
                            thunderPlayType = thunderPlayType,
                            gear = gear,
                            name = name
                    )
                    // The three optional members are passed to setExtend as raw JsonElement values
                    // and only when present, so readers must allow for their absence.
                    if (jsonObject.has("minUsers")) {
                        liveConfig.setExtend("minUsers", jsonObject.get("minUsers"))
                    }
                    if (jsonObject.has("maxUsers")) {
                        liveConfig.setExtend("maxUsers", jsonObject.get("maxUsers"))
                    }
                    if (jsonObject.has("beautyLevel")) {
                        liveConfig.setExtend("beautyLevel", jsonObject.get("beautyLevel"))
                    }
                    liveConfigs.add(liveConfig);
                }
                // An empty array gives an empty list, not null.
                liveConfigs;
            }
        }
    }
}
