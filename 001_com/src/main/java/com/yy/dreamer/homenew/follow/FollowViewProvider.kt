/*
 * Shows two home-screen hints about followed rooms that are live. The first is a bubble anchored
 * at anchorView that reports how many of them are broadcasting. The second is a drop-down popup
 * that lists them. An ON_CREATE event or a login success runs a count query, which can show the
 * bubble once per uid for 3 seconds, and prefetches the room list. A ToFollowLiveRoomEventArgs
 * event, when query is true, opens the popup with the cached list or a freshly fetched one. Every
 * Rx subscription shares one CompositeDisposable, which onDestroy clears and ON_DESTROY disposes.
 */
package com.yy.dreamer.homenew.follow

import roomevent.ToFollowLiveRoomEventArgs
import auth.LoginSucceedEvent
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGAImageView
import com.yy.android.bubbleview.BubbleFrameLayout
import com.yy.common.Image.ImageManager
import com.yy.common.http.HttpServiceManager
import com.yy.core.home.bean.LiveRoomListData
import com.yy.dreamer.R
import com.yy.dreamer.ServiceKeys
import com.yy.dreamer.homenew.FollowPopWin
import com.yy.dreamer.homenew.HomePlaceholder
import com.yy.dreamer.homenew.HomePopupWindowChangeBackgroundEventArgs
import com.yy.dreamer.mmkv.CommonKVStore
import com.yy.dreamer.utils.UserUtils
import com.yy.dreamer.utils.loadSvga
import com.yy.mobile.EventBus
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.KtExtentionsUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * When query is false, ToFollowLiveRoomEventArgs events are ignored. onDestroy sets context to
 * null, so each later use of context goes through a null check.
 */
class FollowViewProvider(
    private val container: ViewGroup?,
    private var context: Context?,
    private val anchorView: View,
    private val lifecycleOwner: LifecycleOwner,
    var query: Boolean,
) : LifecycleEventObserver {
    /**
     * Holds the last list from getMyFocusLiveRoomList. Each success replaces it and each failure
     * sets it to null.
     */
    private var liveRoomData: LiveRoomListData? = null


    /**
     * Non-null only while a popup instance exists. Its dismiss listener resets it to null, so the
     * next showSubPop call builds a new one.
     */
    private var popWindow: FollowPopWin? = null

    private var bubbleLayout: BubbleFrameLayout? = null
    private var svgaView: SVGAImageView? = null
    private var countView: TextView? = null
    private val disposables = CompositeDisposable()
    /**
     * Keeps a background URL that arrived while no popup existed. It is read only when showSubPop
     * creates the next FollowPopWin.
     */
    private var backgroundUrl = ""

    init {
        Logger.i(TAG, ": init")
        // Once registered, onStateChanged also receives the states the owner has already passed,
        // so ON_CREATE can arrive right after construction.
        lifecycleOwner.lifecycle.addObserver(this)
        disposables.add(
            EventBus.getDefault().observerEvent(LoginSucceedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A login success reruns the ON_CREATE path, so the count query and the list
                    // prefetch run again for the newly signed-in uid.
                    onCreate(lifecycleOwner)
                }
        )
        disposables.add(
            EventBus.getDefault().observerEvent(ToFollowLiveRoomEventArgs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.i(TAG,"ToFollowLiveRoomEventArgs")
                    if (query) {
                        // Any visible bubble is hidden before the popup opens.
                        dismiss()
                        if (liveRoomData != null) {
                            // With cached data the popup opens at once with that list, and a
                            // refetch then refreshes its content. If the popup was closed in the
                            // meantime, the ?. call does nothing.
                            queryLiveRoomList({
                                popWindow?.setSubscribeView(liveRoomData)
                            })
                            showSubPop(liveRoomData!!)
                        } else {
                            // Without cached data the popup waits for the fetch. On failure
                            // liveRoomData stays null, so nothing is shown.
                            queryLiveRoomList(onSuccess = {
                                liveRoomData?.let { showSubPop(it) }
                            })
                        }
                    }
                }
        )
        disposables.add(
            EventBus.getDefault().observerEvent(HomePopupWindowChangeBackgroundEventArgs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.i(TAG,"HomePopupWindowChangeBackgroundEventArgs")
                    // If a popup exists, the new background goes straight to it. Otherwise the URL
                    // is stored for the next popup.
                    popWindow?.let { win ->
                        win.setBackground(it.getBackground())
                    } ?: run {
                        backgroundUrl = it.getBackground()
                    }
                }
        )
        EventBus.getDefault().post(HomePlaceholder())
    }


    /**
     * Builds a per-user preference key; for example, uid 123 gives
     * "123_jy_subscriber_tip_last_show_time". Each uid has its own key, so the bubble can appear
     * once per account.
     */
    private val showKey: String
        get() {
            return "${UserUtils.getUid()}_${PREF_TIP_LAST_SHOW_TIME}"
        }

    private fun canShow(): Boolean {
        val l = UserUtils.getUid()
        val key = showKey
        val get = CommonKVStore.getInstance().commonPref.getBoolean(key, false)
        Logger.i(TAG, "canShow: uid=$l,$get")
        // Requires a signed-in uid above 0 and no stored flag, so uid 0 never shows the bubble.
        return l > 0 && !get
    }

    private fun loadView(data: FollowCount) {
        if (bubbleLayout == null) {
            // The ViewStub is inflated only on the first call, and later calls reuse the cached
            // views.
            bubbleLayout = container?.findViewById<ViewStub?>(R.id.w_aw_kw_u)
                ?.inflate() as? BubbleFrameLayout
            svgaView = bubbleLayout?.findViewById(R.id.w_aw_ew_n)
            countView = bubbleLayout?.findViewById(R.id.w_aw_jw_3)
        }
        // The bubble's arrow is re-pointed at anchorView on every call.
        bubbleLayout?.setArrowTo(anchorView)
        val svgaImageView = svgaView
        val avatar = context
        ImageManager.getInstance().loadSvga(avatar, "room_living_new.svga", svgaImageView)
        countView?.text = "${data.count}个关注房间正在开播"

        // The coroutine belongs to lifecycleOwner's scope, so it is cancelled along with the owner
        // and the 3-second hide does not run after destruction.
        lifecycleOwner.lifecycleScope.launch {
            // 显示3秒
            delay(3000)
            // 隐藏
            dismiss()
        }
        // The flag is written as soon as the bubble is shown, which makes canShow false for this
        // uid from then on.
        CommonKVStore.getInstance().commonPref.putBoolean(showKey, true)
    }

    /**
     * Both callbacks run on the main thread after liveRoomData has been updated, so they can read
     * the new value.
     */
    private fun queryLiveRoomList(onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        disposables.add(
            HttpServiceManager.getInstance().get(
                ServiceKeys.getLonjiHost(),
                FollowLiveRoomApi::class.java
            ).getMyFocusLiveRoomList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.i(TAG, "getMyFocusLiveRoomList size=${it.data?.size}")
                    liveRoomData = it
                    onSuccess?.invoke()
                }, {
                    Logger.e(TAG, "getMyFocusLiveRoomList $it")
                    liveRoomData = null
                    onFailure?.invoke()
                })
        )
    }

    private fun onCreate(owner: LifecycleOwner) {
        // This returns early only when the context is non-null and RTL. A null context
        // continues.
        if (context?.let { KtExtentionsUtil.isRTL(it) } == true) {
            return
        }
        // When the guide is disabled, neither the count query nor the list prefetch runs.
        if (!UserUtils.isGuideEnabled()) {
            return
        }
        Logger.i(TAG, "initData: show room guide")
        // The count query and the list prefetch run side by side. The bubble depends only on the
        // count, and the list is cached for a later popup.
        queryShowGuide()

        queryLiveRoomList()
    }

    private fun showSubPop(data: LiveRoomListData) {
        Logger.i(TAG, "showSubPop: ${popWindow?.isShowing}, anchorView: $anchorView")
        // If a popup already exists, this call only dismisses it and returns, so a repeated event
        // closes an open popup instead of refreshing it. The dismiss listener then clears
        // popWindow.
        popWindow?.let {
            it.dismiss()
            return
        } ?: run {
            // With a null context no popup is created, and the calls that follow do nothing.
            popWindow = context?.let {
                FollowPopWin(it, backgroundUrl).apply {
                    setOnDismissListener {
                        popWindow = null
                    }
                }
            }
        }
        popWindow?.setSubscribeView(data)
        // The popup drops down below anchorView, offset 11 dp downward.
        popWindow?.showAsDropDown(anchorView, 0, KtExtentionsUtil.dp(11).toInt())
        // This event is reported each time a popup is shown, always with the same fixed parameter
        // values.
        reportTipEvent()
    }

    private fun reportTipEvent() {
        HiidoReporter.reportEvent(
            com.garvato.core.host.statistic.hiido.HiidoStatKeys.EVENT_ID_SUBSCRIBER,
            com.garvato.core.host.statistic.hiido.HiidoStatKeys.LABELID_SUBSCRIBER_TIP_SHOW,
            mapOf(
                "rcmd_prod_id" to "1",
                "sid" to "0",
                "ssid" to "0"
            )
        )
    }

    fun dismiss() {
        bubbleLayout?.let { KtExtentionsUtil.dismiss(it) }
    }

    /**
     * Clearing, rather than disposing, leaves the CompositeDisposable able to accept new
     * subscriptions. Setting context to null prevents any new popup from being created.
     */
    fun onDestroy() {
        dismiss()
        disposables.clear()
        context = null
    }

    /**
     * The bubble is shown only when the response has data, its count is above 0 and canShow
     * passes. Errors are only logged.
     */
    fun queryShowGuide() {
        disposables.add(
            HttpServiceManager.getInstance()
                .get(
                    ServiceKeys.getLonjiHost(),
                    FollowLiveRoomApi::class.java
                ).queryCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.i(TAG, "queryCount: $it")
                    val f = it.data
                    if (f != null && f.count > 0 && canShow()) {
                        loadView(f)
                    }
                }, {
                    Logger.e(TAG, "queryCount $it")
                })
        )
    }

    companion object {
        private const val TAG = "FollowViewProvider"
        /**
         * Used as the suffix of the per-uid key that showKey builds.
         */
        const val PREF_TIP_LAST_SHOW_TIME = "jy_subscriber_tip_last_show_time"
    }

    /**
     * ON_CREATE starts the queries. ON_DESTROY disposes the container, and any subscription added
     * after that is disposed immediately.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate(source)
            Lifecycle.Event.ON_DESTROY -> disposables.dispose()
            else -> {}
        }
    }
}
