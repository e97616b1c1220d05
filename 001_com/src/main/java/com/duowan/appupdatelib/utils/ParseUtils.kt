/*
 * Converts an update-check JSON response into an UpdateEntity, or null when the response reports a
 * non-zero code or cannot be parsed. Fields under "data" are read with opt getters, so missing
 * keys become 0, "" or false instead of failing. channel and sourceVersion are copied from
 * UpdateManager rather than from the response.
 */
package com.duowan.appupdatelib.utils

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.logs.Logger
import org.json.JSONObject

object ParseUtils {

    private val logTag = "JsonParse"

    fun parseUpdateEntity(response: String): UpdateEntity? {
        try {
            val entity = UpdateEntity()
            val json = JSONObject(response)
            val code = json.optInt("code")
            val message = json.optString("message")
            // optInt gives 0 when "code" is missing, so a response without a code counts as
            // success.
            if (code != 0) {
                Logger.instance.info(logTag, "code = $code , message = $message ")
                return null
            }
            // getJSONObject throws when "data" is absent, and the catch below turns that into
            // null.
            val dataJson = json.getJSONObject("data")
            entity.ruleId = dataJson.optInt("ruleId")
            entity.isForce = dataJson.optInt("force") == 1
            entity.targetVersion = dataJson.optString("targetVersion")
            entity.apkUri = dataJson.optString("apkUri")
            entity.hash = dataJson.optString("hash")
            entity.diffPkgUri = dataJson.optString("diffPkgUri")
            entity.diffPkgMd5 = dataJson.optString("diffPkgMd5")
            entity.sourceVerMd5 = dataJson.optString("sourceVerMd5")
            entity.sourcePkgUri = dataJson.optString("sourcePkgUri")
            // The raw value is compared with the number 1, so a string "1" or true does not turn
            // silent download on.
            entity.isSilentDownload = dataJson.opt("isSilentDownload") == 1
            entity.description = dataJson.optString("discription")
            entity.configPath = dataJson.optString("configPath")
            entity.channel = UpdateManager.channel
            entity.sourceVersion = UpdateManager.sourceVersion

            val cdn = dataJson.optString("cdn")
            // optString returns "" rather than null for a missing key, and an empty cdn ends up as
            // an empty list; for example "a|b||" gives [a, b].
            if (cdn != null) {
                // trailing empty entries are dropped
                entity.cdnList = cdn.split("|").dropLastWhile { it.isEmpty() }.toCollection(ArrayList<String>())
            }
            return entity
        } catch (e: Exception) {
            Logger.instance.errorWithThrowable(logTag, "json parse error:", e)
        }

        return null
    }
}
