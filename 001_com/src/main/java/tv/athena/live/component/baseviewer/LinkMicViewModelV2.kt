/*
 * Subscribes to nine link-mic and live-interconnect push messages through the component's internal
 * API, and passes each payload it receives to the registered listeners on the main thread.
 * onCreate stores the api and calls every subscribe method. Each of those keeps the registration
 * id that the api returns, and onDestroy later passes those ids to the matching unregister calls
 * and empties the listener set. Listeners can be added or removed at any time, and every handler
 * reaches them only through notifyListeners. Payloads of the V2 update broadcast are re-parsed
 * into the V1 type, so listeners get both through one callback.
 */
package tv.athena.live.component.baseviewer

import com.google.protobuf.nano.MessageNano
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LinkMicMatchStatusUnicast
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LinkMicUserListUpdateUnicast
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcastV2
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect.UserStatusInfoUpdateUnicast
import java.util.concurrent.CopyOnWriteArraySet
import log.Logger
import tv.athena.live.api.ILinkMicComponentApiV2
import tv.athena.live.api.ILinkMicInternalComponentApiV2
import tv.athena.live.base.mvvm.BaseComponentViewModel
import tv.athena.live.component.LinkMicComponentV2
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.streambase.threading.ThreadTools

/**
 * The type argument ties this view model to LinkMicComponentV2, whose api onCreate casts to the
 * internal interface.
 */
class LinkMicViewModelV2 : BaseComponentViewModel<LinkMicComponentV2>() {

    companion object {

        /**
         * Every log line here uses this tag, except the user status handler, which uses a literal
         * without the V2 suffix.
         */
        const val TAG = "LinkMicViewModel blm==V2"
    }


    /**
     * Each id field stays null until its subscribe method runs with a non-null api. onDestroy
     * skips unregistering any id that is still null.
     */
    private var inviteLiveInterconnectUnicastId: String? = null

    private var liveInterconnectInfoUnicastId: String? = null

    private var liveInterconnectResultUnicastId: String? = null

    private var interconnectUpdateUnicastId: String? = null

    private var liveInterconnectUpdateBroadcastId: String? = null

    private var liveInterconnectUpdateBroadcastV2Id: String? = null

    private var userInfoUpdateUnicastId: String? = null

    private var linkMicUserListUpdateUnicastId: String? = null

    private var linkMicMatchStatusUnicastId: String? = null

    /**
     * This is null until onCreate sets it. A subscribe call made before that registers nothing and
     * leaves its id null.
     */
    private var api: ILinkMicInternalComponentApiV2? = null

    /**
     * Iteration works on a snapshot, so a listener that adds or removes listeners during a
     * callback does not break the loop. Set semantics mean a listener added twice is still called
     * once per message.
     */
    private val listeners = CopyOnWriteArraySet<ILinkMicComponentApiV2.AbsLinkMicListener>()

    /**
     * The set is read only when the posted block runs, not when notifyListeners is called. A
     * listener removed in between therefore misses that message.
     */
    private fun notifyListeners(listener: (ILinkMicComponentApiV2.AbsLinkMicListener) -> Unit) {
        ThreadTools.runOnMainThread {
            listeners.forEach(listener)
        }
    }

    private fun subscribeInterconnectUpdateUnicast() {
        // The id returned by the api is the only handle onDestroy has to undo this registration.
        interconnectUpdateUnicastId =
                this.api?.registerInterconnectUpdateUnicast(object : BroadcastCallback<LiveInterconnectUpdateUnicast> {

                    override fun onBroadcast(successBody: SuccessBody<LiveInterconnectUpdateUnicast>) {
                        Logger.info(TAG, "LiveInterconnectUpdateUnicast, successBody = $successBody")

                        // When rsp is null the message is only logged, and no listener is called.
                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onLiveInterconnectUpdateUnicast(unicast)
                            }
                        }

                    }
                })
    }

    private fun subscribeInviteLiveInterconnectUnicast() {
        inviteLiveInterconnectUnicastId =
                this.api?.registerInviteLiveInterconnectUnicast(object : BroadcastCallback<InviteLiveInterconnectUnicast> {

                    override fun onBroadcast(successBody: SuccessBody<InviteLiveInterconnectUnicast>) {
                        Logger.info(TAG, "InviteLiveInterconnectUnicast, successBody = $successBody")

                        // As in the other handlers, the payload is handed to listeners unchanged.
                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onInviteLiveInterconnectUnicast(unicast)
                            }
                        }

                    }
                })
    }

    private fun subscribeLinkMicMatchStatusUnicast() {
        linkMicMatchStatusUnicastId =
                this.api?.registerLinkMicMatchStatusUnicast(object : BroadcastCallback<LinkMicMatchStatusUnicast> {

                    override fun onBroadcast(successBody: SuccessBody<LinkMicMatchStatusUnicast>) {
                        Logger.info(TAG, "LinkMicMatchStatusUnicast, successBody = $successBody")

                        // Match status payloads reach listeners through their own callback, with
                        // no conversion.
                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onLinkMicMatchStatusUnicast(unicast)
                            }
                        }

                    }
                })
    }

    private fun subscribeLinkMicUserListUpdateUnicast() {
        linkMicUserListUpdateUnicastId =
                this.api?.registerLinkMicUserListUpdateUnicast(object : BroadcastCallback<LinkMicUserListUpdateUnicast> {

                    override fun onBroadcast(successBody: SuccessBody<LinkMicUserListUpdateUnicast>) {
                        Logger.info(TAG, "LinkMicUserListUpdateUnicast, successBody = $successBody")

                        // A null rsp here also ends after the log line.
                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onLinkMicUserListUpdateUnicast(unicast)
                            }
                        }

                    }
                })
    }

    private fun subscribeLiveInterconnectInfoUnicast() {
        liveInterconnectInfoUnicastId =
                this.api?.registerLiveInterconnectInfoUnicast(object : BroadcastCallback<LiveInterconnectInfosUnicast> {

                    override fun onBroadcast(successBody: SuccessBody<LiveInterconnectInfosUnicast>) {
                        Logger.info(TAG, "LiveInterconnectInfosUnicast, successBody = $successBody")

                        // Note the type name is plural (LiveInterconnectInfosUnicast) while the
                        // callback is onLiveInterconnectInfoUnicast.
                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onLiveInterconnectInfoUnicast(unicast)
                            }
                        }

                    }
                })
    }

    private fun subscribeLiveInterconnectResultUnicast() {
        liveInterconnectResultUnicastId =
                this.api?.registerLiveInterconnectResultUnicast(object : BroadcastCallback<InviteLiveInterconnectResultUnicast> {

                    override fun onBroadcast(successBody: SuccessBody<InviteLiveInterconnectResultUnicast>) {
                        // The result payload is an InviteLiveInterconnectResultUnicast but is
                        // registered through registerLiveInterconnectResultUnicast.
                        Logger.info(TAG, "InviteLiveInterconnectResultUnicast, successBody = $successBody")

                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onInviteLiveInterconnectResultUnicast(unicast)
                            }
                        }

                    }
                })
    }

    private fun subscribeLiveInterconnectUpdateBroadcast() {
        liveInterconnectUpdateBroadcastId =
                this.api?.registerLiveInterconnectUpdateBroadcast(object : BroadcastCallback<LiveInterconnectUpdateBroadcast> {

                    override fun onBroadcast(successBody: SuccessBody<LiveInterconnectUpdateBroadcast>) {
                        Logger.info(TAG, "LiveInterconnectUpdateBroadcast, successBody = $successBody")
                        // This V1 broadcast shares its listener callback with the V2 path below.
                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onLiveInterconnectUpdateBroadcast(unicast)
                            }
                        }
                    }
                })
    }

    private fun subscribeLiveInterconnectUpdateBroadcastV2() {
        liveInterconnectUpdateBroadcastV2Id =
                this.api?.registerLiveInterconnectUpdateBroadcastV2(object : BroadcastCallback<LiveInterconnectUpdateBroadcastV2> {

                    override fun onBroadcast(successBody: SuccessBody<LiveInterconnectUpdateBroadcastV2>) {
                        Logger.info(TAG, "LiveInterconnectUpdateBroadcastV2, successBody = $successBody")
                        // The try covers serializing and re-parsing. A failure is logged, and no
                        // listener hears about that message.
                        try {
                            successBody.rsp?.let { unicast ->
                                // 强转
                                val data = MessageNano.toByteArray(unicast)
                                // The V2 message is serialized to bytes and merged into an empty
                                // V1 message. Fields whose tag numbers and wire types match are
                                // read into V1, and the rest are skipped by the protobuf parser.
                                val unicastV1 = LiveInterconnectUpdateBroadcast()
                                MessageNano.mergeFrom(unicastV1, data)
                                // Listeners get the converted V1 object through
                                // onLiveInterconnectUpdateBroadcast, the same callback the plain
                                // V1 subscription uses.
                                notifyListeners {
                                    it.onLiveInterconnectUpdateBroadcast(unicastV1)
                                }               }
                        } catch ( e: Throwable) {
                            Logger.error(TAG, "LiveInterconnectUpdateBroadcast Exception", e)
                        }
                    }
                })
    }

    private fun subscribeUserInfoUpdateUnicast() {
        userInfoUpdateUnicastId =
                this.api?.registerUserInfoUpdateUnicast(object : BroadcastCallback<UserStatusInfoUpdateUnicast> {

                    override fun onBroadcast(successBody: SuccessBody<UserStatusInfoUpdateUnicast>) {
                        // Because this tag differs from TAG, filtering logs by TAG does not show
                        // these lines.
                        Logger.info("LinkMicViewModel blm==", "UserStatusInfoUpdateUnicast, successBody = $successBody")

                        successBody.rsp?.let { unicast ->
                            notifyListeners {
                                it.onUserStatusInfoUpdateUnicast(unicast)
                            }
                        }

                    }
                })
    }

    /**
     * Each registration that got an id is undone with the unregister call for its own message
     * type. The api is kept, so the unregister calls still reach it.
     */
    override fun onDestroy() {
        Logger.info(TAG, "onDestroy")

        inviteLiveInterconnectUnicastId?.let { api?.unRegisterInviteLiveInterconnectUnicast(it) }
        liveInterconnectResultUnicastId?.let { api?.unRegisterLiveInterconnectResultUnicast(it) }
        interconnectUpdateUnicastId?.let { api?.unRegisterInterconnectUpdateUnicast(it) }
        liveInterconnectUpdateBroadcastId?.let { api?.unRegisterLiveInterconnectUpdateBroadcast(it) }
        liveInterconnectUpdateBroadcastV2Id?.let { api?.unRegisterLiveInterconnectUpdateBroadcastV2(it) }
        liveInterconnectInfoUnicastId?.let { api?.unRegisterLiveInterconnectInfoUnicast(it) }
        userInfoUpdateUnicastId?.let { api?.unRegisterUserInfoUpdateUnicast(it) }
        linkMicUserListUpdateUnicastId?.let { api?.unRegisterLinkMicUserListUpdateUnicast(it) }
        linkMicMatchStatusUnicastId?.let { api?.unRegisterLinkMicMatchStatusUnicast(it) }
        // Emptying the set means that any notification block already posted to the main thread
        // finds no listeners when it runs.
        listeners.clear()


        // Superclass teardown runs last, after every unregister call has used the api.
        super.onDestroy()

    }

    /**
     * add returns false for a listener that is already present. The log records this, and nothing
     * else changes.
     */
    fun addLinkMicListener(listener: ILinkMicComponentApiV2.AbsLinkMicListener) {
        val result = listeners.add(listener)
        Logger.info(TAG, "addLinkMicListener added=${result}, listener=$listener")
    }

    override fun onCreate(component: LinkMicComponentV2) {
        // The superclass is set up before the api is read and any subscription is made.
        super.onCreate(component)
        Logger.info(TAG, "onCreate")

        // component.api must implement the internal interface. Otherwise this cast throws before
        // any subscription is made, and the id fields stay null.
        this.api = component.api as ILinkMicInternalComponentApiV2

        // Each call stores its own id, and onDestroy pairs that id with the unregister call for
        // the same message type.
        subscribeInviteLiveInterconnectUnicast()
        subscribeLiveInterconnectResultUnicast()
        subscribeInterconnectUpdateUnicast()
        subscribeLiveInterconnectUpdateBroadcast()
        // Both the V1 and V2 update broadcasts are subscribed. If the server sends both, listeners
        // get onLiveInterconnectUpdateBroadcast once for each.
        subscribeLiveInterconnectUpdateBroadcastV2()
        subscribeUserInfoUpdateUnicast()
        subscribeLinkMicUserListUpdateUnicast()
        subscribeLinkMicMatchStatusUnicast()
        subscribeLiveInterconnectInfoUnicast()

    }

    /**
     * remove returns false when the listener was never added. Removal affects every notification
     * block that has not yet run.
     */
    fun removeLinkMicListener(listener: ILinkMicComponentApiV2.AbsLinkMicListener) {
        val result = listeners.remove(listener)
        Logger.info(TAG, "removeLinkMicListener removed=${result}, listener=$listener")
    }
}
