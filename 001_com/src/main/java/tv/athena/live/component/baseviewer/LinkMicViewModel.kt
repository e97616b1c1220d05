/*
 * Receives link-mic signalling from the internal link-mic api and passes it on to registered
 * AbsLinkMicListener instances as Lpfm2 interconnect messages. onCreate takes the api from the
 * component and registers nine callbacks. It stores each returned key so that onDestroy can
 * unregister it. The six callbacks for Lpfm2 messages pass the decoded rsp through unchanged.
 * Three UnicastHandler subclasses decode old-protocol unicasts into reused objects, translate them
 * into the same Lpfm2 message types, and skip any tagged fromLpfm2 = "1". Every notification goes
 * through postToListeners, which hands one pass over the listener set to ThreadTools.runOnThread.
 */
package tv.athena.live.component.baseviewer

import android.util.Log
import com.google.protobuf.nano.MessageNano
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientUser
import tv.athena.live.oldyyp.RepeatableUnicast
import tv.athena.live.oldyyp.InnerChannelLinkMicInviteUnicast
import tv.athena.live.oldyyp.TransChannelLinkMicInviteUnicast
import tv.athena.live.oldyyp.TransChannelLinkMicUpdateUnicast
import logging.Logger
import java.util.concurrent.CopyOnWriteArraySet
import tv.athena.live.api.ILinkMicComponentApi
import tv.athena.live.api.ILinkMicInternalComponentApi
import tv.athena.live.base.mvvm.BaseComponentViewModel
import tv.athena.live.component.LinkMicComponent
import tv.athena.live.oldyyp.OldNewTransContacts
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.streambase.services.core.Unpack
import tv.athena.live.streambase.threading.ThreadTools

/**
 * State is limited to registration keys, decode targets and listeners; api is null until onCreate,
 * so any api?. call made before it is skipped.
 */
internal class LinkMicViewModel : BaseComponentViewModel<LinkMicComponent>() {
    /**
     * Registration keys returned by the api for the three old-protocol unicasts; a key stays null
     * if api was null at registration, and onDestroy skips unregistering a null key.
     */
    private var transChannelInviteKey: String? = null

    private var innerChannelInviteKey: String? = null
    private var tranChannelUpdateKey: String? = null

    /**
     * Keys for the six Lpfm2 callbacks, released the same way by onDestroy.
     */
    private var inviteInterconnectKey: String? = null
    private var liveInterconnectInfoKey: String? = null
    private var liveInterconnectResultKey: String? = null
    private var interconnectUpdateKey: String? = null
    private var updateBroadcastKey: String? = null
    private var userInfoUpdateKey: String? = null

    /**
     * One decode target per old-protocol handler: getUnicast returns the same instance every time,
     * so each incoming unpack is decoded into it in place, and the Lpfm2 message is built from it
     * synchronously before the notification is posted.
     */
    private val transChannelUnicast = TransChannelLinkMicInviteUnicast()
    private val innerChannelUnicast = InnerChannelLinkMicInviteUnicast()
    private val tranChannelUpdateUnicast = TransChannelLinkMicUpdateUnicast()

    /**
     * CopyOnWriteArraySet ignores duplicate adds and iterates a snapshot. A listener added or
     * removed from inside a callback doesn't change the pass in progress and causes no
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArraySet<ILinkMicComponentApi.AbsLinkMicListener>()
    private var api: ILinkMicInternalComponentApi? = null

    // 注册通道通知使用
    abstract class UnicastHandler<T : RepeatableUnicast> : BroadcastCallback<MessageNano> {

        /**
         * Supplies the object onBroadcastUnpack decodes into; the handlers here return a shared
         * field rather than a new instance.
         */
        abstract fun getUnicast(): T

        /**
         * Called only after decode returned without throwing; an exception thrown here is caught
         * by the same catch as a decode failure.
         */
        abstract fun onUnpackResult(unicast: T)

        /**
         * Final and empty, so subclasses receive data only through onUnpackResult.
         */
        final override fun onBroadcast(successBody: SuccessBody<MessageNano>) {}

        /**
         * Decodes and dispatches in one try block: any Exception from decode or onUnpackResult is
         * logged with its stack trace and swallowed, and the method returns true either way.
         */
        final override fun onBroadcastUnpack(unpack: Unpack): Boolean {
            getUnicast().let {
                try {
                    it.decode(unpack)
                    onUnpackResult(it)
                } catch (e: java.lang.Exception) {
                    Logger.error(TAG, "OldServiceLinkMicCallback.unpack error: \n" + Log.getStackTraceString(e))
                }
            }
            return true
        }
    }

    override fun onCreate(component: LinkMicComponent) {
        super.onCreate(component)
        Logger.info(TAG, "onCreate")
        // Must run before the register calls, since each reads api through api?.; as a non-null
        // cast it throws if getApi returns null or an object not implementing
        // ILinkMicInternalComponentApi.
        api = component.getApi() as ILinkMicInternalComponentApi
        registerTransChannelInviteUnicast()
        registerInnerChannelInviteUnicast()
        registerTranChannelUpdateUnicast()
        registerInviteLiveInterconnectUnicast()
        registerLiveInterconnectResultUnicast()
        registerInterconnectUpdateUnicast()
        registerLiveInterconnectUpdateBroadcast()
        registerUserInfoUpdateUnicast()
        registerLiveInterconnectInfoUnicast()
    }

    /**
     * Unregisters every stored key before clearing listeners. A notification already posted but
     * not yet run then iterates an empty set, because notifyListeners reads the field when it
     * runs.
     */
    override fun onDestroy() {
        Logger.info(TAG, "onDestroy")
        transChannelInviteKey?.let {
            api?.unregisterTransChannelLinkMicInviteUnicast(it)
        }
        innerChannelInviteKey?.let {
            api?.unregisterInnerChannelLinkMicInviteUnicast(it)
        }
        tranChannelUpdateKey?.let {
            api?.unregisterTranChannelLinkMicUpdateUnicast(it)
        }
        inviteInterconnectKey?.let {
            api?.unRegisterInviteLiveInterconnectUnicast(it)
        }
        liveInterconnectResultKey?.let {
            api?.unRegisterLiveInterconnectResultUnicast(it)
        }
        interconnectUpdateKey?.let {
            api?.unRegisterInterconnectUpdateUnicast(it)
        }
        updateBroadcastKey?.let {
            api?.unRegisterLiveInterconnectUpdateBroadcast(it)
        }
        liveInterconnectInfoKey?.let {
            api?.unRegisterLiveInterconnectInfoUnicast(it)
        }
        userInfoUpdateKey?.let {
            api?.unRegisterUserInfoUpdateUnicast(it)
        }
        listeners.clear()
        super.onDestroy()
    }

    /**
     * 添加连麦组件的监听器
     * @param listener 要添加的监听器
     */
    fun addLinkMicListener(listener: ILinkMicComponentApi.AbsLinkMicListener) {
        // add returns false when the listener is already present, and the log records that result.
        val added = listeners.add(listener)
        Logger.info(TAG + "V2", "addLinkMicListener added=$added, listener=$listener")
    }

    /**
     * 移除连麦组件的监听器
     * @param listener 要移除的监听器
     */
    fun removeLinkMicListener(listener: ILinkMicComponentApi.AbsLinkMicListener) {
        // remove returns false when the listener was not registered; nothing else happens in that
        // case.
        val removed = listeners.remove(listener)
        Logger.info(TAG + "V2", "removeLinkMicListener removed=$removed, listener=$listener")
    }

    /**
     * Defers the whole pass to ThreadTools.runOnThread; the listener set is read when the task
     * runs, not when it is posted.
     */
    private fun postToListeners(block: (ILinkMicComponentApi.AbsLinkMicListener) -> Unit) {
        ThreadTools.runOnThread { notifyListeners(block) }
    }

    /**
     * Listeners are called in set iteration order with no try around each call, so an exception
     * from one listener ends the pass for the rest.
     */
    private fun notifyListeners(block: (ILinkMicComponentApi.AbsLinkMicListener) -> Unit) =
        listeners.forEach { listener -> block.invoke(listener) }

    /**
     * Each Lpfm2 callback below follows one pattern: log the SuccessBody, then, if rsp is
     * non-null, post it unchanged to the matching listener method. A null rsp is only logged.
     * Invites also reach onInviteLiveInterconnectUnicast from both old-protocol invite handlers,
     * which set interconnectBzType to a YY channel type.
     */
    private fun registerInviteLiveInterconnectUnicast() {
        inviteInterconnectKey = api?.registerInviteLiveInterconnectUnicast(object : BroadcastCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast> {

            override fun onBroadcast(successBody: SuccessBody<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast>) {
                Logger.info(TAG, "InviteLiveInterconnectUnicast, successBody = $successBody")
                successBody.rsp?.let {
                    postToListeners { listener -> listener.onInviteLiveInterconnectUnicast(it) }
                }
            }
        })
    }

    /**
     * Results reach onInviteLiveInterconnectResultUnicast from here and from the two old-protocol
     * invite handlers as well.
     */
    private fun registerLiveInterconnectResultUnicast() {
        liveInterconnectResultKey = api?.registerLiveInterconnectResultUnicast(object : BroadcastCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast> {
            override fun onBroadcast(successBody: SuccessBody<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast>) {
                Logger.info(TAG, "InviteLiveInterconnectResultUnicast, successBody = $successBody")
                successBody.rsp?.let {
                    postToListeners { listener -> listener.onInviteLiveInterconnectResultUnicast(it) }
                }
            }
        })
    }


    /**
     * Same pattern, routed to onLiveInterconnectUpdateUnicast, which the old-protocol update
     * handler also calls.
     */
    private fun registerInterconnectUpdateUnicast() {
        interconnectUpdateKey = api?.registerInterconnectUpdateUnicast(object : BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast> {
            override fun onBroadcast(successBody: SuccessBody<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast>) {
                Logger.info(TAG, "LiveInterconnectUpdateUnicast, successBody = $successBody")
                successBody.rsp?.let {
                    postToListeners { listener -> listener.onLiveInterconnectUpdateUnicast(it) }
                }
            }
        })
    }

    /**
     * Broadcast variant, routed to onLiveInterconnectUpdateBroadcast;
     * registerTranChannelUpdateUnicast feeds this listener method too.
     */
    private fun registerLiveInterconnectUpdateBroadcast() {
        updateBroadcastKey = api?.registerLiveInterconnectUpdateBroadcast(object : BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast> {
            override fun onBroadcast(successBody: SuccessBody<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast>) {
                Logger.info(TAG, "LiveInterconnectUpdateBroadcast, successBody = $successBody")
                successBody.rsp?.let {
                    postToListeners { listener -> listener.onLiveInterconnectUpdateBroadcast(it) }
                }
            }
        })
    }

    /**
     * Same pattern for user status updates; no old-protocol handler produces this message.
     */
    private fun registerUserInfoUpdateUnicast() {
        userInfoUpdateKey = api?.registerUserInfoUpdateUnicast(object : BroadcastCallback<Lpfm2ClientLiveinterconnect.UserStatusInfoUpdateUnicast> {
            override fun onBroadcast(successBody: SuccessBody<Lpfm2ClientLiveinterconnect.UserStatusInfoUpdateUnicast>) {
                Logger.info(TAG, "UserStatusInfoUpdateUnicast, successBody = $successBody")
                successBody.rsp?.let {
                    postToListeners { listener -> listener.onUserStatusInfoUpdateUnicast(it) }
                }
            }
        })
    }


    /**
     * Same pattern for interconnect info; its key is unregistered in onDestroy like the others.
     */
    private fun registerLiveInterconnectInfoUnicast() {
        liveInterconnectInfoKey = api?.registerLiveInterconnectInfoUnicast(object : BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast> {
            override fun onBroadcast(successBody: SuccessBody<Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast>) {
                Logger.info(TAG, "LiveInterconnectInfosUnicast, successBody = $successBody")
                successBody.rsp?.let {
                    postToListeners { listener -> listener.onLiveInterconnectInfoUnicast(it) }
                }
            }
        })
    }


    /**
     * Translates cross-channel old-protocol invites. Request and cancel operation codes become an
     * InviteLiveInterconnectUnicast; agree and reject codes become an
     * InviteLiveInterconnectResultUnicast. Both are tagged BZ_TYPE_YY_DIFF_CHANNEL, and any other
     * operation posts nothing.
     */
    private fun registerTransChannelInviteUnicast() {
        transChannelInviteKey = api?.registerTransChannelLinkMicInviteUnicast(
            object : UnicastHandler<TransChannelLinkMicInviteUnicast>() {

                override fun getUnicast() = transChannelUnicast

                override fun onUnpackResult(unicast: TransChannelLinkMicInviteUnicast) {
                    // A missing fromLpfm2 key, or any value other than "1", lets the message
                    // through.
                    if (unicast.extendInfo["fromLpfm2"] == "1") {
                        Logger.info(TAG, "TransChannelLinkMicInviteUnicast.onUnpackResult: Ignore because from new server")
                        return
                    }
                    val selfUid: Long = getComponent()?.getComponentContext()?.getComponentInfo()?.uid ?: 0
                    if (selfUid == 0L) {
                        Logger.warn(TAG, "TransChannelLinkMicInviteUnicast.onUnpackResult: uid is 0 so return")
                    }
                    Logger.info(TAG, "TransChannelLinkMicInviteUnicast.onUnpackResult: $unicast")
                    // A null operation becomes 0 and goes through the same comparisons as any
                    // other code.
                    val type = unicast.operation?.toInt() ?: 0

                    if (type == OldNewTransContacts.LIANMAI_OPERATION.loRequestLianmai.code
                            || type == OldNewTransContacts.LIANMAI_OPERATION.loCancelLianmai.code) {

                        val msg = Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast().apply {
                            // Request and cancel share one message type; isCancelInvite tells them
                            // apart.
                            isCancelInvite = (type == OldNewTransContacts.LIANMAI_OPERATION.loCancelLianmai.code)
                            // Ids are copied with ?.toString(), so a null targetTopCid leaves
                            // inviterSid null rather than the text "null".
                            inviterSid = unicast.targetTopCid?.toString()
                            interconnectBzType = Lpfm2ClientLiveinterconnect.BZ_TYPE_YY_DIFF_CHANNEL
                            inviterSsid = unicast.targetSubCid?.toString()
                            inviterUserInfo = Lpfm2ClientUser.UserInfo().apply {
                                // The inviter identity comes from the target* fields and the
                                // ui_invite_* extendInfo entries; a null targetUid gives uid 0.
                                uid = unicast.targetUid?.toLong() ?: 0
                                avatarUrl = unicast.extendInfo["ui_invite_headurl"]
                                nickName = unicast.extendInfo["ui_invite_name"]
                            }
                            // cancel_type is parsed leniently. A missing key gives "" and then 0,
                            // "3" gives 3, and a non-numeric value such as "x" gives 0 instead of
                            // throwing.
                            cancelType = (unicast.extendInfo["cancel_type"] ?: "").toIntOrNull() ?: 0
                        }
                        postToListeners { it.onInviteLiveInterconnectUnicast(msg) }

                    } else if (type == OldNewTransContacts.LIANMAI_OPERATION.loAgreeLianmai.code
                            || type == OldNewTransContacts.LIANMAI_OPERATION.loRejuctLianmai.code) {

                        val msg = Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast().apply {
                            // isAccept is true only for the agree code, so the reject code yields
                            // false; no timestamp is set on this path.
                            isAccept = (type == OldNewTransContacts.LIANMAI_OPERATION.loAgreeLianmai.code)
                            inviteeSid = unicast.targetTopCid?.toString()
                            inviteeSsid = unicast.targetSubCid?.toString()
                            interconnectBzType = Lpfm2ClientLiveinterconnect.BZ_TYPE_YY_DIFF_CHANNEL
                            inviteeUserInfo = Lpfm2ClientUser.UserInfo().apply {
                                uid = unicast.targetUid?.toLong() ?: 0
                                avatarUrl = unicast.extendInfo["ui_invite_headurl"]
                                nickName = unicast.extendInfo["ui_invite_name"]
                            }
                        }
                        postToListeners { it.onInviteLiveInterconnectResultUnicast(msg) }

                    }
                }

            })
    }

    /**
     * Translates same-channel old-protocol invites using type (0 request, 1 respond) and respond
     * (0 agree, 1 refuse, 2 cancel). A null or other value in either field posts nothing. Every
     * message built here is tagged BZ_TYPE_YY_SAME_CHANNEL.
     */
    private fun registerInnerChannelInviteUnicast() {
        innerChannelInviteKey = api?.registerInnerChannelLinkMicInviteUnicast(
            object : UnicastHandler<InnerChannelLinkMicInviteUnicast>() {

                override fun getUnicast() = innerChannelUnicast

                override fun onUnpackResult(unicast: InnerChannelLinkMicInviteUnicast) {
                    if (unicast.extendInfo["fromLpfm2"] == "1") {
                        Logger.info(TAG, "InnerChannelLinkMicInviteUnicast.onUnpackResult: Ignore because from new server")
                        return
                    }
                    val selfUid: Long = getComponent()?.getComponentContext()?.getComponentInfo()?.uid ?: 0
                    if (selfUid == 0L) {
                        Logger.warn(TAG, "InnerChannelLinkMicInviteUnicast.onUnpackResult: uid is 0 so return")
                    }
                    Logger.info(TAG, "InnerChannelLinkMicInviteUnicast.onUnpackResult: $unicast")
                    // operation type: 0 request, 1 respond
                    val type = unicast.type?.toInt()

                    if (type == 0) {
                        // Request path: the inviter comes from uid, tcid and scid; isCancelInvite
                        // and cancelType are not set here.
                        val msg = Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast().apply {
                            inviterSid = unicast.tcid?.toString()
                            interconnectBzType = Lpfm2ClientLiveinterconnect.BZ_TYPE_YY_SAME_CHANNEL
                            inviterSsid = unicast.scid?.toString()
                            inviterUserInfo = Lpfm2ClientUser.UserInfo().apply {
                                uid = unicast.uid?.toLong() ?: 0
                            }
                        }
                        Logger.info(TAG, "InnerChannelLinkMicInviteUnicast: TYPE_REQUEST")
                        postToListeners { it.onInviteLiveInterconnectUnicast(msg) }

                    } else if (type == 1) {
                        // respond type: 0 agree, 1 refuse, 2 cancel
                        val respondType = unicast.respond?.toInt()
                        if (respondType == 0) {
                            // Agree and refuse differ only in isAccept and the log text. The
                            // invitee uid comes from invitee, not uid, and timestamp is the local
                            // clock in milliseconds at handling time.
                            val msg = Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast().apply {
                                isAccept = true
                                inviteeSid = unicast.tcid?.toString()
                                inviteeSsid = unicast.scid?.toString()
                                interconnectBzType = Lpfm2ClientLiveinterconnect.BZ_TYPE_YY_SAME_CHANNEL
                                inviteeUserInfo = Lpfm2ClientUser.UserInfo().apply {
                                    uid = unicast.invitee?.toLong() ?: 0
                                }
                                timestamp = System.currentTimeMillis()
                            }
                            Logger.info(TAG, "InnerChannelLinkMicInviteUnicast: TYPE_RESPOND")
                            postToListeners { it.onInviteLiveInterconnectResultUnicast(msg) }

                        } else if (respondType == 1) {
                            val msg = Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast().apply {
                                isAccept = false
                                inviteeSid = unicast.tcid?.toString()
                                inviteeSsid = unicast.scid?.toString()
                                interconnectBzType = Lpfm2ClientLiveinterconnect.BZ_TYPE_YY_SAME_CHANNEL
                                inviteeUserInfo = Lpfm2ClientUser.UserInfo().apply {
                                    uid = unicast.invitee?.toLong() ?: 0
                                }
                                timestamp = System.currentTimeMillis()
                            }
                            Logger.info(TAG, "InnerChannelLinkMicInviteUnicast: RESPOND_REFUSE")
                            postToListeners { it.onInviteLiveInterconnectResultUnicast(msg) }

                        } else if (respondType == 2) {
                            // Cancel is reported as an invite with isCancelInvite = true rather
                            // than as a result, so listeners receive it through
                            // onInviteLiveInterconnectUnicast, as with the cross-channel cancel.
                            val msg = Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast().apply {
                                isCancelInvite = true
                                inviterSid = unicast.tcid?.toString()
                                interconnectBzType = Lpfm2ClientLiveinterconnect.BZ_TYPE_YY_SAME_CHANNEL
                                inviterSsid = unicast.scid?.toString()
                                inviterUserInfo = Lpfm2ClientUser.UserInfo().apply {
                                    uid = unicast.uid?.toLong() ?: 0
                                }
                                // cancel_reason maps to a CT_* cancel type. lcrCancelByUser gives
                                // CT_MANUAL, lcrCancelByLasttShow and lcrCancelBySys give
                                // CT_SERVER, lcrCancelByStopLiving gives CT_LIVE_END, and any
                                // other number gives 0. A missing key becomes -1 before matching.
                                // A non-numeric value makes toInt throw; onBroadcastUnpack catches
                                // and logs that, so nothing is posted.
                                cancelType = when (unicast.extendInfo["cancel_reason"]?.toInt() ?: -1) {
                                    OldNewTransContacts.LIANMAI_CANCEL_REASON.lcrCancelByUser.code -> {
                                        Lpfm2ClientLiveinterconnect.CT_MANUAL
                                    }
                                    OldNewTransContacts.LIANMAI_CANCEL_REASON.lcrCancelByLasttShow.code,
                                    OldNewTransContacts.LIANMAI_CANCEL_REASON.lcrCancelBySys.code -> {
                                        Lpfm2ClientLiveinterconnect.CT_SERVER
                                    }
                                    OldNewTransContacts.LIANMAI_CANCEL_REASON.lcrCancelByStopLiving.code -> {
                                        Lpfm2ClientLiveinterconnect.CT_LIVE_END
                                    }
                                    else -> {
                                        0
                                    }
                                }


                            }
                            Logger.info(TAG, "InnerChannelLinkMicInviteUnicast: RESPOND_CANCEL")
                            postToListeners { it.onInviteLiveInterconnectUnicast(msg) }
                        }
                    }
                }
            })
    }

    /**
     * Turns one old cross-channel update into a LiveInterconnectUpdateUnicast and a
     * LiveInterconnectUpdateBroadcast carrying the same data. Each listener receives both, in that
     * order, within a single posted task.
     */
    private fun registerTranChannelUpdateUnicast() {
        tranChannelUpdateKey = api?.registerTranChannelLinkMicUpdateUnicast(
            object : UnicastHandler<TransChannelLinkMicUpdateUnicast>() {

                override fun getUnicast() = tranChannelUpdateUnicast

                override fun onUnpackResult(unicast: TransChannelLinkMicUpdateUnicast) {
                    if (unicast.extendInfo["fromLpfm2"] == "1") {
                        Logger.info(TAG, "TransChannelLinkMicUpdateUnicast.onUnpackResult: Ignore because from new server")
                        return
                    }
                    Logger.info(TAG, "TransChannelLinkMicUpdateUnicast.onUnpackResult: $unicast")
                    // uid1/topSid/subSid fill this entry and uid2/topSid2/subSid2 fill the next.
                    // Both take the same connectStatus from state (null gives 0), and endType is
                    // fixed at 0.
                    val selfInfo = Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo().apply {
                        connectStatus = unicast.state?.toInt() ?: 0
                        uid = unicast.uid1?.toLong() ?: 0
                        sid = unicast.topSid?.toString()
                        ssid = unicast.subSid?.toString()
                        endType = 0
                    }
                    val peerInfo = Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo().apply {
                        connectStatus = unicast.state?.toInt() ?: 0
                        uid = unicast.uid2?.toLong() ?: 0
                        sid = unicast.topSid2?.toString()
                        ssid = unicast.subSid2?.toString()
                        endType = 0
                    }
                    // connectingInfo holds two default-constructed LiveInterconnectInfo entries;
                    // no fields from the unicast are copied into them.
                    val connecting = Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo().apply {
                        connectInfos = arrayOf(
                                Lpfm2ClientLiveinterconnect.LiveInterconnectInfo(),
                                Lpfm2ClientLiveinterconnect.LiveInterconnectInfo()
                        )
                    }
                    val msg = Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast().apply {
                        // msg and msg2 share the same selfInfo, peerInfo and connecting objects,
                        // so a listener that mutates one message's entries also changes the
                        // other's.
                        updateInfos = arrayOf(selfInfo, peerInfo)
                        connectingInfo = connecting
                    }
                    val msg2 = Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast().apply {
                        updateInfos = arrayOf(selfInfo, peerInfo)
                        connectingInfo = connecting
                    }
                    // Both calls run for one listener before the next listener is called; an
                    // exception from the first call skips the second and ends the pass.
                    postToListeners {
                        it.onLiveInterconnectUpdateUnicast(msg)
                        it.onLiveInterconnectUpdateBroadcast(msg2)
                    }
                }
            })
    }

    companion object {
        /**
         * The listener add and remove logs reuse this tag with a "V2" suffix.
         */
        const val TAG = "LinkMicViewModel blm=="
    }

}
