/*
 * Fetches a channel's room info over HTTP and keeps the last parsed result in one cache slot,
 * which is not keyed by topSid or subSid. queryRoomInfoWithCache serves that slot when it is
 * filled and otherwise calls queryClientRoomInfo. That method builds the URL from the two sids,
 * enqueues an asynchronous OkHttp call and records it as the active call. The callback parses the
 * JSON and fills the cache only for the still-active call, then reports through the block, with
 * empty strings on failure. cancel aborts the active call and empties the cache, while
 * clearRoomInfo only empties it.
 */
package com.yy.minlib.channel.auth

import network.HttpClientHolder
import config.RoomInfoUrls
import com.yy.mobile.util.log.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

internal object HttpChannelProcessor {

    private const val TAG = "HttpChannelProcessor"

    /**
     * Written only from a response of the active call and reset to null by cancel and
     * clearRoomInfo.
     */
    private var cachedRoomInfo: ClientRoomInfo? = null

    var templateId: String? = null
        set(value) {
            Logger.debug(TAG, "setTemplateId called with: templateId = $value")
            field = value
        }

    /**
     * Replaced by each new query, so responses of earlier calls stop filling the cache.
     */
    private var activeCall: Call? = null

    fun cancel() {
        activeCall?.cancel()
        cachedRoomInfo = null
    }

    fun clearRoomInfo() {
        cachedRoomInfo = null
    }

    fun getCachedRoomInfo(topSid: Long, subSid: Long): ClientRoomInfo? {
        return this.cachedRoomInfo
    }

    /**
     * Hands the cached room info to [block], or queries it when nothing is cached.
     */
    fun queryRoomInfoWithCache(
        topSid: Long,
        subSid: Long,
        block: (ClientRoomInfo) -> Unit
    ) {
        val cached = cachedRoomInfo
        if (cached != null) {
            block.invoke(cached)
        } else {
            queryClientRoomInfo(topSid, subSid, block)
        }
    }

    /**
     * Requests the room info of the channel; [block] gets empty info on any failure.
     */
    fun queryClientRoomInfo(
        topSid: Long,
        subSid: Long,
        block: (ClientRoomInfo) -> Unit
    ) {
        Logger.debug(TAG, "queryClientRoomInfo topSid: $topSid, subSid: $subSid")
        // A zero top sid returns empty info at once and sends no request.
        if (topSid == 0L) {
            block.invoke(ClientRoomInfo("", "", ""))
            return
        }
        // The format receives topSid first and subSid second as positional arguments.
        val url = RoomInfoUrls.clientRoomInfoUrlFormat().format(topSid, subSid)
        // With no shared client, the block gets empty info synchronously on the caller's thread.
        val client = HttpClientHolder.client ?: return block.invoke(ClientRoomInfo("", "", ""))
        val call = client.newCall(
            Request.Builder()
                .url(url)
                .build()
        )
        activeCall = call
        // OkHttp runs these callbacks on its own dispatcher thread, so the block does not run on
        // the caller's thread.
        call.enqueue(object : Callback {
            override fun onFailure(p0: Call, p1: IOException) {
                Logger.error(TAG, "queryClientRoomInfo onFailure: p1: ${p1.message}")
                block.invoke(ClientRoomInfo("", "", ""))
            }

            override fun onResponse(p0: Call, p1: Response) {
                // The body can be read only once, and a null body becomes "", which falls through
                // to empty info.
                val body = p1.body()?.string() ?: ""
                val statusCode = p1.code()
                Logger.debug(TAG, "queryClientRoomInfo onResponse code: $statusCode, body: $body")
                if (statusCode == 200) {
                    if (body.isNotEmpty()) {
                        var parsed: ClientRoomInfo? = null
                        try {
                            val jsonObject = JSONObject(body).optJSONObject("data")
                            jsonObject?.let {
                                val roomId = it.optString("bdRoomId")
                                val liveId = it.optString("liveId")
                                val bizExtInfo = it.optString("bizExtInfo")
                                // bizExtInfo holds a nested JSON string, and vid is read from it,
                                // so vid is "" when bizExtInfo is missing or empty.
                                val json = if (!bizExtInfo.isNullOrEmpty()) {
                                    JSONObject(bizExtInfo)
                                } else {
                                    null
                                }
                                val vid = json?.optString("vid") ?: ""
                                val info = ClientRoomInfo(roomId, vid, liveId)
                                // This is an identity check: a superseded call still answers its
                                // own block but cannot overwrite the cache.
                                if (p0 === activeCall) cachedRoomInfo = info
                                parsed = info
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, "queryClientRoomInfo parse error", e)
                        }
                        // Real info is returned only for status 200 with a non-empty body that has
                        // a "data" object; a parse error leaves parsed null.
                        parsed?.let {
                            block.invoke(it)
                            return
                        }
                    }
                }
                block.invoke(ClientRoomInfo("", "", ""))
            }
        })
    }
}
