/*
 * Implements the "data" module's methods. Each one builds a ResultData and turns it into JSON
 * through ok or fail. Methods that take params run inside withParams, which parses the JSON;
 * need() requires non-empty fields there, and any exception becomes code -1 carrying the
 * exception's message. Values come from LoginStateHolder, the YYStore state (read through state(),
 * which gives null on error) and the process context. Game cards live in one process-wide map,
 * while each GroupApiHandler keeps its own group set.
 */
package com.yy.dreamer.webview.jsapimodule.datamethods

import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import com.yy.common.javascript.ResultData
import com.yy.common.javascript.ResultHelper
import com.yy.common.javascript.apiModule.IApiModule
import com.garvato.core.host.statistic.hiido.HdidUtil
import com.yy.dreamer.h5protocolservice.H5ProtocolService
import com.yy.dreamer.webview.jsapimodule.setError
import com.yy.dreamer.webview.jsapimodule.setSuccessData
import com.yy.dreamer.webview.utils.EffectMemoryValueUtils
import com.yy.mobile.dreamer.baseapi.model.store.YYState
import com.yy.mobile.dreamer.baseapi.model.store.YYStore
import com.yy.mobile.encrypt.AesUtils
import com.yy.mobile.util.PhoneInfoUtil
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import login.LoginStateHolder
import org.json.JSONObject
import tv.athena.util.ContextHolder
import java.util.concurrent.ConcurrentHashMap

/*
 * The methods of the "data" module. Each answers {"code":0,"msg":"success","data":...}, or code -1
 * with a message when the params are bad or the service behind it is not part of this app.
 */

private fun ok(value: Any): String = JsonParser.toJson(ResultData().setSuccessData(value))

/**
 * A null message becomes "error"; the code is always -1.
 */
private fun fail(message: String?): String = JsonParser.toJson(ResultData().setError(message ?: "error", -1))

private const val UNAVAILABLE = "not available in this app"

/** Runs [body] on the params JSON; a parse or missing-field error answers code -1. */
private inline fun withParams(params: String?, body: (JSONObject) -> String): String =
    try {
        // Null or blank params count as an empty object, so a required field then fails in need()
        // with "<name> is empty" rather than with a parse error.
        body(JSONObject(if (params.isNullOrBlank()) "{}" else params))
    } catch (e: Exception) {
        fail(e.message)
    }

/**
 * optString gives "" for an absent key and the text of non-string values, so {"appId":5} yields
 * "5"; require throws IllegalArgumentException, which withParams turns into code -1.
 */
private fun JSONObject.need(name: String): String =
    optString(name).also { require(it.isNotEmpty()) { "$name is empty" } }

/**
 * Any exception while reading the store gives null, so the callers below fall back to "" or 0.
 */
private fun state(): YYState? = try {
    YYStore.INSTANCE.state
} catch (e: Exception) {
    null
}

/**
 * "" when there is no context.
 */
private fun versionName(): String = ContextHolder.getContext()?.let { PhoneInfoUtil.getVersionName(it) } ?: ""

/** Answers that need a service this app does not have (service channel, payment, face verify...). */
private class Unavailable : IApiModule.IApiMethod {
    /**
     * Params are not read; every class delegating here answers code -1 with UNAVAILABLE.
     */
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String = fail(UNAVAILABLE)
}

/**
 * Kotlin delegation: each class below gets its own Unavailable instance and so the same code -1
 * answer.
 */
class WebDataToServerMethod : IApiModule.IApiMethod by Unavailable()
class RiskChallengeMethod : IApiModule.IApiMethod by Unavailable()
class FaceVerifyModeMethod : IApiModule.IApiMethod by Unavailable()
class FaceVerifySeqIdMethod : IApiModule.IApiMethod by Unavailable()
class ChannelFamilyInfoMethod : IApiModule.IApiMethod by Unavailable()
class SendToPublicChatMethod : IApiModule.IApiMethod by Unavailable()
class SendGameCardMethod : IApiModule.IApiMethod by Unavailable()
class PreLoadRoomMethod(private val context: Context?) : IApiModule.IApiMethod by Unavailable()
class PreLoadSkillRoomMethod(private val context: Context?) : IApiModule.IApiMethod by Unavailable()

/** Apps cannot read IMEI, MAC or OAID here: always "". */
class ImeiMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok("")
}

class MacMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok("")
}

class OaidMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok("")
}

class WebTicketMethod(private val context: Context?) : IApiModule.IApiMethod {
    /**
     * The store's ticket, or "" when the store or its state cannot be read.
     */
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(state()?.ticket ?: "")
}

class YayaWebTicketMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(state()?.ticket ?: "")
}

class MyUidMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(LoginStateHolder.getUserId())
}

class IsLoggedInMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(LoginStateHolder.isLoggedIn())
}

/** There is no IM account in this app: 0. */
class MyImidMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(0)
}

class HdidMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(HdidUtil.getHdid(ContextHolder.getContext()))
}

class ChannelSourceMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(state()?.startSubType ?: 0)
}

/** The user's sex is not known to this app: 0. */
class SexMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(0)
}

/** {"msg"} (or plain text): writes the page's line to the app log. */
class WriteLogMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        val msg = try {
            // JSON params give their "msg" field, or the whole params text when "msg" is absent.
            // Params that are not JSON, such as hello, throw and are logged as they are. Null
            // params make JSONObject("") throw, so "" is logged.
            JSONObject(params ?: "").optString("msg", params)
        } catch (e: Exception) {
            params
        }
        Logger.info("WebLog", msg ?: "")
        return ResultHelper.success()
    }
}

/** {"appId","data"}: a protocol packet; the page waits in getPending() for an answer that only a service channel gives. */
class SendProtocolPacketMethod : IApiModule.IApiMethod {
    private val pending: MutableCollection<IApiModule.ApiCallback> = ArrayList()

    fun getPending(): MutableCollection<IApiModule.ApiCallback> = pending

    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        // appId is checked first, so a call without it answers "appId is empty" instead of
        // UNAVAILABLE.
        it.need("appId")
        fail(UNAVAILABLE)
    }
}

/** {"content"}: AES with the default key, as hex. */
class AesEncryptMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        ok(AesUtils.encryptToHexWithDefaultKey(it.need("content")))
    }
}

/** {"appId"}: listens to a service-channel app id. */
class SubscribeAppIdMethod(private val service: H5ProtocolService) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        // toInt throws NumberFormatException for a non-numeric appId such as "abc", which
        // withParams answers as code -1.
        ok(service.subscribe(it.need("appId").toInt()))
    }
}

class UnsubscribeAppIdMethod(private val service: H5ProtocolService) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        ok(service.unsubscribe(it.need("appId").toInt()))
    }
}

/** {"appId","data"(Base64)}: sends bytes on the service channel. */
class SendByteDataMethod(private val service: H5ProtocolService) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        // Base64.decode throws IllegalArgumentException on bad input, giving code -1; a send that
        // returns false answers UNAVAILABLE.
        val sent = service.send(it.need("appId").toInt(), Base64.decode(it.need("data"), Base64.DEFAULT))
        if (sent) ResultHelper.success() else fail(UNAVAILABLE)
    }
}

class ChannelTopSidMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(state()?.sid ?: 0L)
}

class ChannelSubSidMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(state()?.subSid ?: 0L)
}

class ChannelRoomIdMethod : IApiModule.IApiMethod {
    /**
     * Answers the same store value as ChannelTopSidMethod.
     */
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(state()?.sid ?: 0L)
}

class ProdIdMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok("dreamer")
}

class ClipDataMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        // The safe cast gives null when there is no context or no clipboard service; an empty clip
        // or an item without text answers "".
        val cm = ContextHolder.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = cm?.primaryClip
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString() else null
        return ok(text ?: "")
    }
}

class NotificationPermissionMethod(private val context: Context?) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        // The constructor's context is tried first, then the process context; with neither, the
        // answer is code -1 "no context".
        val ctx = context ?: ContextHolder.getContext() ?: return fail("no context")
        return ok(NotificationManagerCompat.from(ctx).areNotificationsEnabled())
    }
}

class HostMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok("dreamer")
}

class HostVersionMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(versionName())
}

class CurrentUserInfoMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) =
        ok(mapOf("uid" to LoginStateHolder.getUserId(), "isLogined" to LoginStateHolder.isLoggedIn()))
}

class CurrentChannelInfoMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) =
        ok(mapOf("topSid" to (state()?.sid ?: 0L), "subSid" to (state()?.subSid ?: 0L)))
}

/** No default avatar is served: "". */
class DefaultAvatarMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok("")
}

/** There is no purse in this app: both balances 0. */
class GoldDiamondBalanceMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ok(mapOf("gold" to 0, "diamond" to 0))
}

/** The page (viewId) wants the gift panel's seat changes; the module keeps its callback. */
class GiftPanelCallbackMethod(private val viewId: Int) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ResultHelper.success()
}

/** The page (viewId) wants gift bags as they are acquired; the module keeps its callback. */
class GiftBagCallbackMethod(private val viewId: Int) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = ResultHelper.success()
}

/** Game cards saved by pages, by "gameId", for this process. */
private val gameCards = ConcurrentHashMap<String, String>()

class SaveGameCardMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        // The whole params JSON is stored, so saving again with the same gameId replaces the
        // earlier card.
        gameCards[it.need("gameId")] = it.toString()
        ResultHelper.success()
    }
}

class DeleteGameCardMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        // true only when a card was stored under that gameId.
        ok(gameCards.remove(it.need("gameId")) != null)
    }
}

/** {"key","value"}: effect-shield configs saved in memory (EffectMemoryValueUtils). */
class SetMemoryValueMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        // A saveConfig result of 0 counts as success, and any other result as an invalid value; an
        // absent "value" is passed as "".
        if (EffectMemoryValueUtils.saveConfig(it.need("key"), it.optString("value")) == 0) ResultHelper.success()
        else fail("value is invalid")
    }
}

class GetMemoryValueMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        // A null config answers "".
        ok(EffectMemoryValueUtils.getConfigJson(it.need("key")) ?: "")
    }
}

class DeleteMemoryValueMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        EffectMemoryValueUtils.clear(it.need("key"))
        ResultHelper.success()
    }
}

/** Service-channel groups ({"groupId"}) the page listens to. */
class GroupApiHandler {
    /**
     * Per handler instance. The data is true only when the group was newly added, so a repeated
     * subscribe answers false; unsubscribe answers false for a group that is not held.
     */
    private val groups = ConcurrentHashMap.newKeySet<String>()

    fun subscribe(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        ok(groups.add(it.need("groupId")))
    }

    fun unsubscribe(params: String?, callback: IApiModule.ApiCallback?) = withParams(params) {
        ok(groups.remove(it.need("groupId")))
    }

    fun release() {
        // Drops every group this handler holds.
        groups.clear()
    }
}
