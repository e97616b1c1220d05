/*
 * A drop-down popup lists the user's followed live rooms and animates itself in and out. The
 * constructor inflates the layout, caches its child views, wires the click handlers and applies
 * any initial background. Callers then pass list data to setSubscribeView, which fills the
 * recycler view or shows the empty view. showAsDropDown plays the enter animations and, once
 * layout is done, moves the top image up to match the anchor's position. dismiss is overridden so
 * that closing first runs the exit animation, and getSuperDimiss performs the real close when that
 * animation ends.
 */
package com.yy.dreamer.homenew

import service.ServiceLocator

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.noober.background.view.BLTextView
import com.yy.common.Image.ImageManager
import com.yy.common.recyle.SafeLinearLayoutManager
import com.yy.core.home.bean.LiveRoomEntity
import com.yy.core.home.bean.LiveRoomListData
import com.yy.dreamer.R
import com.yy.dreamer.homenew.follow.FollowLivingAdapter
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.animations.TechniqueAnimator
import com.yy.peiwan.animations.Techniques
import com.yy.peiwan.widget.topview.TopView
import com.garvato.core.host.statistic.hiido.HiidoStatKeys

/**
 * The homeBackground argument is applied in init only when it is non-empty; otherwise the top
 * image keeps what the layout gives it.
 */
class FollowPopWin(context: Context, homeBackground: String) : PopupWindow(context) {

    var context: Context = context
        get() = field
        set(value) {
            field = value
        }

    var homeBackground: String = homeBackground
        get() = field
        set(value) {
            field = value
        }

    var anchorView: View? = null
        get() = field
        set(value) {
            field = value
        }

    var mBottomView: View? = null
        get() = field
        set(value) {
            field = value
        }

    var mContainer: View? = null
        get() = field
        set(value) {
            field = value
        }

    var mEmptyTv: View? = null
        get() = field
        set(value) {
            field = value
        }

    var mSearchBar: BLTextView? = null
        get() = field
        set(value) {
            field = value
        }

    var mSubRecycleView: RecyclerView? = null
        get() = field
        set(value) {
            field = value
        }

    var mTitle: TextView? = null
        get() = field
        set(value) {
            field = value
        }

    var mTopBg: ImageView? = null
        get() = field
        set(value) {
            field = value
        }

    var mTopViewChatRoom: TopView? = null
        get() = field
        set(value) {
            field = value
        }

    var mTopViewEnt: TopView? = null
        get() = field
        set(value) {
            field = value
        }
    var mTopViewGame: TopView? = null
        get() = field
        set(value) {
            field = value
        }

    var mWindowManager: WindowManager? = null
        get() = field
        set(value) {
            field = value
        }

    var view: View? = null
        get() = field
        set(value) {
            field = value
        }
    /**
     * True from the start of the exit animation until its end, so a dismiss call made while the
     * window is closing does nothing.
     */
    var isDismissAnim: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    companion object {
        private const val TAG = "FollowPopWin"
    }

    init {
        // The view is inflated without a parent; it becomes the window's content view further
        // down.
        view = LayoutInflater.from(context).inflate(R.layout.w_pw_f, null)
        mWindowManager =
            this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mTitle = view?.findViewById(R.id.w_aw_iw_2)
        mSubRecycleView = view?.findViewById(R.id.w_aw_iw_1)
        mEmptyTv = view?.findViewById<TextView>(R.id.w_aw_dw_a)
        mSearchBar = view?.findViewById(R.id.w_aw_3w_d)
        mTopViewGame = view?.findViewById(R.id.w_aw_iw_q)
        mTopViewEnt = view?.findViewById(R.id.w_aw_iw_o)
        mTopViewChatRoom = view?.findViewById(R.id.w_aw_iw_n)
        mBottomView = view?.findViewById(R.id.w_aw_cw_d)
        mContainer = view?.findViewById(R.id.w_aw_dw_0)
        mTopBg = view?.findViewById(R.id.w_aw_iw_k)

        contentView = view
        isOutsideTouchable = true
        // With clipping disabled the window may extend beyond the screen bounds, which lets the
        // top image be pulled above the window by setBgPadding.
        isClippingEnabled = false
        // A fully transparent background, so only the inflated content is visible.
        setBackgroundDrawable(ColorDrawable(0))
        width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width; the height follows the content.
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Tapping the bottom area closes the window through the animated dismiss.
        mBottomView?.setOnClickListener {
            dismiss()
        }
        // This view and the one below open the same link and then close the window.
        view?.findViewById<View>(R.id.w_aw_iw_3)?.setOnClickListener {
            processSkipLink("zhuiwan://home/myFocus/1")
            dismiss()
        }
        view?.findViewById<View>(R.id.w_aw_ew_7)?.setOnClickListener {
            processSkipLink("zhuiwan://home/myFocus/1")
            dismiss()
        }
        mEmptyTv?.setOnClickListener {
        }
        // Style 0 turns off the window's own transition, because the views animate themselves in
        // showAsDropDown and startDismissAnim.
        animationStyle = 0
        if (!StringUtils.isEmpty(this.homeBackground)) {
            setBackground(this.homeBackground)
        }
    }

    /**
     * The window is not closed here: onAnimationEnd calls getSuperDimiss, so it stays on screen
     * until the container animation finishes. The bottom view fades out over 200 ms in parallel.
     */
    private fun startDismissAnim() {
        val dismissAnim = AnimationUtils.loadAnimation(context, R.anim.w_cw_k)
        dismissAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                isDismissAnim = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                getSuperDimiss()
                isDismissAnim = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        mContainer?.startAnimation(dismissAnim)
        TechniqueAnimator.animate(Techniques.FadeOut).duration(200).playOn(mBottomView)
    }

    /**
     * Bounds are in window coordinates and inclusive, using the measured size. For example, a view
     * at (10, 100) measuring 50×20 covers x 10..60 and y 100..120, so the point (60, 120) counts
     * as inside.
     */
    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return (y <= bottom && y >= top) && (x in left..right)
    }

    /**
     * Navigation runs inside HomePluginManager.execute and only when the context is an Activity;
     * if the navigation service is absent, the safe call skips it.
     */
    private fun processSkipLink(link: String) {
        HomePluginManager.execute {
            if (context is Activity) {
                ServiceLocator.getService(DreamerNavigationUtilApi::class.java)?.link(
                    context as Activity, link
                )
            }
        }
    }

    /**
     * Sends sid and ssid as strings, together with a fixed rcmd_prod_id of "1".
     */
    private fun reportSubListItemClick(entity: LiveRoomEntity) {
        HiidoReporter.reportEvent(
            HiidoStatKeys.EVENT_ID_SUBSCRIBER,
            HiidoStatKeys.LABELID_SUBSCRIBER_ITEM_CLICK, mapOf(
                "rcmd_prod_id" to "1",
                "sid" to "${entity.sid}",
                "ssid" to "${entity.ssid}"
            )
        )
    }

    /**
     * A negative top margin pulls the image up by top pixels; for example, top 300 gives topMargin
     * -300. This requires the image's parent to be a FrameLayout.
     */
    private fun setBgPadding(top: Int) {
        val lp = mTopBg?.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = -top
        mTopBg?.layoutParams = lp
    }

    /**
     * A null response is only logged, and the views keep their previous state.
     */
    fun setSubscribeView(resp: LiveRoomListData?) {
        if (resp == null) {
            Logger.debug("$TAG#[\u5bbf\u4e3b]", "setSubscribeView null")
            return
        }
        // The title count comes from the data size, with 0 when data is null, even when result
        // signals failure.
        mTitle?.text = "我的关注 (${resp.data?.size ?: 0})"
        // The list is shown only when result is 0 and there is at least one item; every other case
        // shows the empty view.
        if (resp.result == 0 && (resp.data?.size ?: 0) > 0) {
            // A new adapter is created on each call and replaces the previous one.
            val adapter = FollowLivingAdapter()
            mEmptyTv?.visibility = View.GONE
            mSubRecycleView?.visibility = View.VISIBLE
            mSubRecycleView?.adapter = adapter
            mSubRecycleView?.layoutManager = SafeLinearLayoutManager(context)
            // The count check keeps repeated calls from stacking more decorations onto the
            // recycler view.
            if ((mSubRecycleView?.itemDecorationCount ?: 0) == 0) {
                mSubRecycleView?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            }
            adapter.setNewData(resp.data?.toMutableList())
            adapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as? LiveRoomEntity ?: return@setOnItemClickListener
                reportSubListItemClick(item)
                // Rooms with a positive sid and ssid open the channel; otherwise the user's
                // profile opens when the context is an Activity. If neither applies, the click is
                // ignored and the window stays open.
                if (item.sid > 0 && item.ssid > 0) {
                    ServiceLocator.getService(DreamerNavigationUtilApi::class.java).toChannel(
                        context, item.sid, item.ssid,item.templateId,"66"
                    )
                } else if (context is Activity) {
                    ServiceLocator.getService(DreamerNavigationUtilApi::class.java).toUserInfo(
                        context as Activity, item.liveUserId
                    )
                } else {
                    return@setOnItemClickListener
                }
                // The window closes only after a navigation has been started.
                dismiss()
            }
        } else {
            mEmptyTv?.visibility = View.VISIBLE
            mSubRecycleView?.visibility = View.GONE
        }
    }

    /**
     * An empty string shows the default drawable. Otherwise the image loads asynchronously: on
     * success it replaces the image, and on failure it is only logged, leaving the current image
     * in place.
     */
    fun setBackground(background: String) {
        if (StringUtils.isEmpty(background)) {
            mTopBg?.setImageResource(R.drawable.w_yw_c)
        } else {
            ImageManager.getInstance().load(context, background, {
                Logger.info("$TAG#[\u5bbf\u4e3b]", "Loading image success")
                mTopBg?.setImageDrawable(it)
            }, {
                Logger.info("$TAG#[\u5bbf\u4e3b]", "Img load error $it")
            })
        }
    }

    // Closes the window right away, without the exit animation.
    fun getSuperDimiss() {
        super.dismiss()
    }

    // Runs the exit animation; the window is closed once it ends.
    override fun dismiss() {
        // The exit animation is started only if one is not already running.
        if (!isDismissAnim) {
            startDismissAnim()
        }
    }

    /**
     * The anchor is stored before the window is shown; the container then plays the enter
     * animation while the bottom view fades in over 200 ms.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        this.anchorView = anchor
        super.showAsDropDown(anchor, xoff, yoff)
        val enterAnimation = AnimationUtils.loadAnimation(context, R.anim.w_cw_m)
        mContainer?.startAnimation(enterAnimation)
        // Alpha is set to 0 first, so the fade starts from transparent.
        mBottomView?.alpha= 0f
        TechniqueAnimator.animate(Techniques.FadeIn).duration(200).playOn(mBottomView)
        val temp = IntArray(2)
        // This is posted so that it runs after layout. The anchor's screen y plus its height plus
        // yoff is where the window starts; for example, 200 + 100 + 0 = 300, so the top image is
        // pulled up by 300.
        view?.post {
            anchor?.getLocationOnScreen(temp)
            setBgPadding((anchor?.height ?: 0) + temp[1] + yoff)
        }
    }
}
