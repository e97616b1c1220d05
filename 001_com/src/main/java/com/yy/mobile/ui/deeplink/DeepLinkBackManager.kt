/*
 * Keeps one shared channel record, dpChannel, that describes the app which opened this one by deep
 * link, and uses it to show a "back" button. The record is filled from H5 URL parameters, from URI
 * query parameters, or from an HTTP lookup keyed on a backurl parameter. The button is either a
 * floating view managed by ActivityFloatManager or an inline view added to a caller's layout.
 * Clicking either one opens the stored back URL if the target package is installed, then clears
 * the record. Within this class, isNeedHideBtnView is set false only by applyChannelParams, which
 * keeps the button hidden until channel parameters arrive. The DpChannelRegistry tag lists, keyed
 * by channel plus activity class name, let float views be found and removed later.
 */
package com.yy.mobile.ui.deeplink

import backevent.DeepLinkBackEvent
import channelevent.DpChannelEvent
import channelinfo.DeepLinkChannelInfo
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.yy.android.sniper.api.event.EventCompat
import com.yy.dreamer.R
import com.yy.mobile.AppEventBus
import com.yy.mobile.baseapi.model.store.DataStore
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.BaseNetData
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestParamsBuilder
import com.yy.mobile.ui.utils.DisplayUtils
import com.yy.mobile.ui.widget.activityfloat.ActivityFloatManager
import com.yy.mobile.ui.widget.activityfloat.interfaces.FloatViewListener
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.ErrorHandlers
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.valid.ValidUtil
import com.yy.dreamer.EnvUriSetting
import java.net.URLDecoder

/**
 * Reached through the lazily created instance in the companion object; the constructor binds
 * events through onEventBind.
 */
class DeepLinkBackManager : EventCompat {
    /**
     * The inline button from createBackBtnView; hideBackBtnView only makes it invisible.
     */
    private var backBtnView: ViewGroup? = null
    /**
     * Starts true, so both show checks fail until applyChannelParams receives a channel together
     * with a back URL.
     */
    var isNeedHideBtnView = true
    /**
     * Makes reportShown fire once per display cycle across both the float and the inline button;
     * the click handlers reset it.
     */
    private var isFloatShown = false
    /**
     * Set only in handleDeeplinkSubPage; once true, each show call stores its activity in
     * pendingActivity.
     */
    private var isSubPage = false
    var prevDpChannel: DeepLinkChannelInfo? = null
    /**
     * Held so the asynchronous onQueryResult can show the button on the activity that asked; the
     * hide methods clear it.
     */
    private var pendingActivity: Activity? = null
    /**
     * Changed in place by applyChannelParams and replaced as a whole by updateDpChannel.
     */
    var dpChannel: DeepLinkChannelInfo = DeepLinkChannelInfo()

    init {
        onEventBind()
    }

    /**
     * Posts DpChannelEvent first, then picks the target. For the one hard-coded channel, both the
     * package checked and the URL opened are constants. Any other channel needs a non-blank url
     * and uses the channel string as the package name. A blank url skips straight to the reset.
     */
    private fun backToChannel(activity: Activity) {
        AppEventBus.getDefault().post(DpChannelEvent(true))
        Logger.info(TAG, "backToChannel: %s, backUrl:%s", dpChannel.channel, dpChannel.url)
        if ("iqiyi" == dpChannel.channel) {
            // 爱奇艺
            if (checkAppInstalled(activity, "com.qiyi.video", "爱奇艺")) {
                DeepLinkStatistics.openUrl(activity, "iqiyi://mobile/back?pkg=com.example.app")
            }
        } else if (!dpChannel.url.isNullOrBlank()) {
            if (checkAppInstalled(activity, dpChannel.channel, dpChannel.appName)) {
                DeepLinkStatistics.openUrl(activity, dpChannel.url)
            }
        }
        // Resets after every attempt, installed or not, so later checks see no channel; the old
        // record survives in prevDpChannel.
        updateDpChannel(DeepLinkChannelInfo("", "", "", ""))
    }

    /**
     * Click handler of the inline button; the button is made invisible rather than removed, and
     * the flag turns true so no show check passes until new parameters arrive.
     */
    private fun onBackButtonClick(activity: Activity, v: View) {
        isNeedHideBtnView = true
        hideBackBtnView()
        backToChannel(activity)
        isFloatShown = false
        DeepLinkStatistics.reportHidden()
        Logger.info(TAG, "isNeedHideBtnView:$isNeedHideBtnView")
    }

    /**
     * Anchored at the bottom and lifted by heightInPx, which callers pass as 140dp. The tag is the
     * channel plus the activity class name, the same key that showDeepLinkBackBtnView looks up and
     * removeFloatViews removes.
     */
    private fun showFloatView(activity: Activity, channelName: String?, heightInPx: Int) {
        ActivityFloatManager.with(activity)
            .setAnchor(null)
            .setGravity(Gravity.BOTTOM, 0, -heightInPx)
            .setTag(channelName + activity.componentName.className)
            .setLayout(R.layout.w_cw_c) { view -> bindFloatView(activity, view) }
            .setCallback(FloatViewCallback(activity))
            .show()

        // Reports only the first show after a click has reset the flag.
        if (!isFloatShown) {
            isFloatShown = true
            DeepLinkStatistics.reportShown()
        }
    }

    /**
     * Fills the float layout. For the hard-coded channel the image comes from a local drawable,
     * and for an empty channel it is hidden. Otherwise Glide loads iconUrl, and the image is
     * hidden when iconUrl is empty.
     */
    private fun bindFloatView(activity: Activity, view: View) {
        val btnLl = view.findViewById<LinearLayout>(R.id.w_iw_k)
        val btnLayoutBg = getBackgroundRes()
        btnLl.setBackgroundResource(btnLayoutBg)
        btnLl.setOnClickListener {
            onFloatClick(activity, it)
        }
        val buttonText = view.findViewById<TextView>(R.id.w_iw_n)
        buttonText.text = getButtonText()

        val backIcon = view.findViewById<ImageView>(R.id.w_iw_l)
        backIcon.setImageResource(getBackIconRes())

        // Image 相关
        val image = view.findViewById<ImageView>(R.id.w_iw_m)
        if (dpChannel.channel.isNullOrEmpty() || "iqiyi" == dpChannel.channel) { // 不在渠道内
            if ("iqiyi" == dpChannel.channel) {
                image.visibility = View.VISIBLE
                image.setImageResource(getIconRes())
            } else {
                image.visibility = View.GONE
            }
        } else { // 在渠道内
            if (ValidUtil.isEmpty(dpChannel.iconUrl)) {
                image.visibility = View.GONE
                Logger.info(TAG, "iconUrl is null")
            } else {
                image.visibility = View.VISIBLE
                Glide.with(activity)
                    .load(dpChannel.iconUrl)
                    .into(image)
            }
        }
    }

    /**
     * hideDeepLinkBackBtnView builds its tag from dpChannel.channel, so it must run before
     * backToChannel resets the record.
     */
    private fun onFloatClick(activity: Activity, v: View) {
        isNeedHideBtnView = true
        hideDeepLinkBackBtnView(activity)
        backToChannel(activity)
        isFloatShown = false
        DeepLinkStatistics.reportHidden()
        Logger.info(TAG, "isNeedHideBtnView:$isNeedHideBtnView")
    }

    /**
     * Only logs float lifecycle events, using the activity's string form.
     */
    class FloatViewCallback(private val activity: Activity) : FloatViewListener {
        override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
        }

        override fun show(view: View) {
            Logger.info(TAG, "show tag:" + activity.toString())
        }

        override fun hide(view: View) {
            Logger.info(TAG, "hide tag:" + activity.toString())
        }

        override fun dismiss() {
            Logger.info(TAG, "dismiss tag:" + activity.toString())
        }
    }

    /**
     * getApplicationInfo throws for a package that is not installed. Any exception counts as not
     * installed and shows a toast with a leading "返回" stripped from the name, e.g. "返回X" becomes
     * "X".
     */
    private fun checkAppInstalled(ctx: Context, packageName: String, appName: String): Boolean {
        var installed = false
        try {
            ctx.packageManager.getApplicationInfo(packageName, 0)
            installed = true
        } catch (e: Exception) {
            Toast.makeText(ctx, "请到应用市场安装 ${appName.removePrefix("返回")}", 0).show()
        }
        return installed
    }

    /**
     * Removes, for this activity class, every tag ever added to SHOWN_TAGS, so float views of
     * earlier channels are cleared too.
     */
    private fun removeFloatViews(activity: Activity) {
        for (tag in DpChannelRegistry.SHOWN_TAGS) {
            ActivityFloatManager.remove(activity, tag + activity.componentName.className)
        }
    }

    /**
     * Maps an empty appName to null so getButtonText can fall back.
     */
    private fun getAppNameOrNull(): String? {
        return if (ValidUtil.isEmpty(dpChannel.appName)) {
            null
        } else dpChannel.appName
    }

    @DrawableRes
    private fun getBackIconRes(): Int {
        return R.drawable.w_aw_0w_9
    }

    @DrawableRes
    private fun getBackgroundRes(): Int {
        // The hard-coded channel gets its own background; every other channel shares one.
        return if (dpChannel.channel == "iqiyi") {
            R.drawable.w_ew_r
        } else {
            R.drawable.w_ew_q
        }
    }

    @DrawableRes
    private fun getIconRes(): Int {
        // Unknown channels get the same drawable as the hard-coded channel.
        return when (dpChannel.channel) {
            "iqiyi" -> { // 爱奇艺icon 不使用传的图片
                R.drawable.w_pw_t
            }
            "com.baidu.searchbox" -> {
                R.drawable.w_aw_0w_b
            }
            "com.baidu.tieba" -> {
                R.drawable.w_aw_0w_a
            }
            "com.baidu.BaiduMap" -> {
                R.drawable.w_aw_0w_c
            }
            "com.baidu.haokan" -> {
                R.drawable.w_aw_0w__
            }
            else -> {
                R.drawable.w_pw_t
            }
        }
    }

    /**
     * Example: an empty appName for any other channel yields "返回".
     */
    private fun getButtonText(): String? {
        return if (dpChannel.channel == "iqiyi") {
            "返回爱奇艺"
        } else {
            getAppNameOrNull() ?: "返回"
        }
    }

    /**
     * Returns the flag unchanged and logs it.
     */
    fun shouldHideBtnView(): Boolean {
        Logger.info(TAG, "isNeedHideBtnView:$isNeedHideBtnView")
        return isNeedHideBtnView
    }

    /**
     * True only when the channel is not in SUPPORTED_CHANNELS and the flag is false; isShow is not
     * checked here.
     */
    fun isCanShowDpBackView(): Boolean {
        val results = DpChannelRegistry.SUPPORTED_CHANNELS.find { it == dpChannel.channel }
        val result = results == null && !isNeedHideBtnView
        Logger.info(TAG, "canShowDpBackView:" + result + " isNeedHideBtnView:" + isNeedHideBtnView)
        return result
    }

    /**
     * Also requires isShow to be exactly "1", so null or "0" gives false.
     */
    fun isCanShowDpBackView(dpChannelInfo: DeepLinkChannelInfo): Boolean {
        val results = DpChannelRegistry.SUPPORTED_CHANNELS.find { it == dpChannelInfo.channel }
        val result =
            results == null && !isNeedHideBtnView && (dpChannelInfo.isShow == "1")
        Logger.info(TAG, "canShowDpBackView:" + result + " isNeedHideBtnView:" + isNeedHideBtnView)
        return result
    }

    /**
     * 打开返回渠道的悬浮层
     */
    fun showDeepLinkBackBtnView(type: String, activity: Activity?) {
        // Stored before the null check, so a null activity is kept too, and onQueryResult then
        // falls back to the current activity.
        if (isSubPage) { // 二级子页面
            pendingActivity = activity
        }
        val tmpActivity = activity ?: YYActivityManager.getCurrentActivity()
        if (tmpActivity == null) {
            return
        }
        val dChannel = dpChannel
        if (isCanShowDpBackView(dChannel)) {
            AppEventBus.getDefault().post(DeepLinkBackEvent().apply {
                isShow = true
            })
            Logger.info(TAG, "showDeepLinkBackBtnView type:%s info:%s activity:%s", type, dChannel.toString(), tmpActivity.componentName.className)
            // Skips if a float with this channel plus class tag already exists; otherwise clears
            // older channels' floats before adding one.
            if (ActivityFloatManager.findFloatView(tmpActivity, dChannel.channel + tmpActivity.componentName.className) == null) {
                removeFloatViews(tmpActivity)
                val heightInPx = DisplayUtils.dip2px(tmpActivity, 140f)

                // Recorded before showing so that removeFloatViews can find this tag later.
                DpChannelRegistry.SHOWN_TAGS.add(dChannel.channel)
                showFloatView(tmpActivity, dChannel.channel, heightInPx)

                // Marks the channel so hideDeepLinkBackBtnView removes just its own tag instead of
                // all of them.
                DpChannelRegistry.HIDDEN_TAGS.add(dChannel.channel)
            } else {
                Logger.info(TAG, "had show,ignore it!")
            }
        }
    }

    /**
     * A parsing or decoding exception is logged and swallowed, and fields already applied stay
     * applied.
     */
    fun handleDeeplinkH5(url: String) {
        try {
            Logger.info(TAG, "handleDeeplinkH5 url:%s", url)
            applyChannelParams(
                DeepLinkStatistics.getParam(url, CHANNEL_KEY),
                DeepLinkStatistics.getParam(url, "back_url"),
                DeepLinkStatistics.getParam(url, "btn_name"),
                DeepLinkStatistics.getParam(url, "deeplink_appname"),
                DeepLinkStatistics.getParam(url, "icon_url"),
                DeepLinkStatistics.getParam(url, "is_show")
            )
        } catch (e: Exception) {
            Logger.error(TAG, "handleDeeplinkH5 error", e)
        }
    }

    /**
     * Without "backurl", the parameters are read straight from the query; with it, the rest is
     * fetched from the server and shown when the reply arrives.
     */
    fun handleDeeplinkSubPage(uri: Uri) {
        try {
            val backUrlByteDance = uri.getQueryParameter("backurl")
            if (ValidUtil.isEmpty(backUrlByteDance)) {
                Logger.info(TAG, "backUrlByteDance is null, url:" + uri.query)
                applyChannelParams(
                    uri.getQueryParameter(CHANNEL_KEY),
                    uri.getQueryParameter("back_url"),
                    uri.getQueryParameter("btn_name"),
                    uri.getQueryParameter("deeplink_appname"),
                    uri.getQueryParameter("icon_url"),
                    uri.getQueryParameter("is_show")
                )
            } else {
                Logger.info(TAG, "backUrlByteDance is not null, url:" + uri.query)
                isSubPage = true
                queryDeepLinkParams(backUrlByteDance)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "handleDeeplinkSubPage error", e)
        }
    }

    private fun queryDeepLinkParams(backUrlByteDance: String?) {
        if (backUrlByteDance != null) {
            val params = RequestParamsBuilder()
            // Sends only the text before the first colon, e.g. "app:foo" becomes "app"; with no
            // colon the whole string is sent.
            params.put("backUrlParam", backUrlByteDance.split(":")[0])
            // Asynchronous; success goes to onQueryResult and errors to ErrorHandlers.
            HttpManager.instance().request(BACK_URL, params, DeepLinkQueryResult::class.java).subscribe({
                onQueryResult(backUrlByteDance, it)
            }, ErrorHandlers.errorHandler(TAG))
        }
    }

    /**
     * The server's name fills both name and appName, and the full original backurl becomes the
     * back URL. Null data does nothing.
     */
    private fun onQueryResult(backUrlByteDance: String, data: BaseNetData) {
        Logger.info(TAG, "queryOtherParameter data: ${data.data}")
        val deepLinkQueryResult = data.data as DeepLinkQueryResult?
        if (deepLinkQueryResult != null) {
            applyChannelParams(
                deepLinkQueryResult.channel,
                backUrlByteDance,
                deepLinkQueryResult.name, deepLinkQueryResult.name,
                deepLinkQueryResult.iconUrl, deepLinkQueryResult.isShow
            )
            // Shows on the activity saved by an earlier show call, if any.
            showDeepLinkBackBtnView("queryOtherParameter", pendingActivity)
        }
    }

    /**
     * Affects only the inline button, not float views.
     */
    fun hideBackBtnView() {
        backBtnView?.visibility = View.INVISIBLE
    }

    /**
     * If this channel was never marked in HIDDEN_TAGS, every recorded float for the activity is
     * removed. Otherwise only the channel's own float is removed, and only when exists returns
     * true.
     */
    fun hideDeepLinkBackBtnView(activity: Activity) {
        val tag = dpChannel.channel
        Logger.info(TAG, "hideDeepLinkBackBtnView activity" + activity.componentName.className + ", tag:" + tag)
        pendingActivity = null
        val tagName = tag + activity.componentName.className
        if (DpChannelRegistry.HIDDEN_TAGS.find { it == tag } == null) {
            removeFloatViews(activity)
        } else {
            val btnView = ActivityFloatManager.exists(activity, tagName)
            btnView?.run {
                if (this) {
                    ActivityFloatManager.remove(activity, tagName)
                }
            }
        }
    }

    /**
     * Uses an empty channel as the trigger to remove everything. For example, after backToChannel
     * has reset the channel to "", this clears every recorded float.
     */
    fun hideDeepLinkBackBtnViewAfterClick(activity: Activity) {
        val tag = dpChannel.channel
        Logger.info(TAG, "hideDeepLinkBackBtnViewAfterClick activity" + activity.componentName.className + ", tag:" + tag)
        pendingActivity = null
        if (dpChannel.channel.isNullOrEmpty()) {
            removeFloatViews(activity)
        } else {
            val btnView = ActivityFloatManager.exists(activity, tag + activity.componentName.className)
            btnView?.run {
                if (this) {
                    ActivityFloatManager.remove(activity, tag + activity.componentName.className)
                }
            }
        }
    }

    /**
     * Returns true for two hard-coded channel values with a non-blank url, and the first also
     * needs a non-blank name. An empty channel returns false without posting. Other channels post
     * a default DeepLinkBackEvent and return false.
     */
    fun isDeeplinkIntercept(): Boolean {
        Logger.info(TAG, "isDeeplinkIntercept")
        if (dpChannel.channel.isNullOrEmpty()) {
            return false
        }
        if ("OPPO" == dpChannel.channel && !dpChannel.url.isNullOrBlank() && !dpChannel.name.isNullOrBlank()) {
            return true
        }
        if ("vivo" == dpChannel.channel && !dpChannel.url.isNullOrBlank()) {
            return true
        }
        AppEventBus.getDefault().post(DeepLinkBackEvent())
        return false
    }

    fun containsDeepLinkChannel(uri: Uri?): Boolean {
        if (uri != null) {
            val url = uri.toString()
            // Substring match on the whole URI string, so the key also matches in a path or
            // fragment.
            if (url.contains(CHANNEL_KEY)) {
                return true
            }
        }
        return false
    }

    /**
     * Hides the inline button and drops the reference; the view stays in its parent layout.
     */
    fun removeBackBtnView() {
        backBtnView?.visibility = View.INVISIBLE
        backBtnView = null
    }

    fun updateDpChannel(dpChannel: DeepLinkChannelInfo) {
        // The previous record object is kept as is.
        this.prevDpChannel = this.dpChannel
        this.dpChannel = dpChannel
        Logger.info(TAG, "setDpChannel:" + this.dpChannel)
    }

    /**
     * Snapshots prevDpChannel from name, url, channel and appName only, then changes dpChannel in
     * place. Null arguments leave their fields unchanged. The back URL is applied, and the flag
     * cleared, only when channel is non-null. Example: channel "x" with a null backUrl sets the
     * channel but keeps the button hidden.
     */
    fun applyChannelParams(
        channel: String?,
        backUrl: String?,
        name: String?,
        appName: String?,
        iconUrl: String?,
        isShowBtn: String?
    ) {
        this.prevDpChannel = DeepLinkChannelInfo(
            this.dpChannel.name,
            this.dpChannel.url,
            this.dpChannel.channel,
            this.dpChannel.appName
        )

        channel?.let {
            this.dpChannel.channel = it
            backUrl?.run {
                this@DeepLinkBackManager.dpChannel.url = backUrl
                isNeedHideBtnView = false
            }
        }
        name?.run {
            this@DeepLinkBackManager.dpChannel.name = name
        }
        appName?.run {
            this@DeepLinkBackManager.dpChannel.appName = appName
        }
        iconUrl?.run {
            // Decoded, e.g. "%2F" becomes "/", before Glide loads it.
            this@DeepLinkBackManager.dpChannel.iconUrl = URLDecoder.decode(iconUrl, "UTF-8")
        }
        isShowBtn?.run {
            this@DeepLinkBackManager.dpChannel.isShow = isShowBtn
        }
        Logger.info(TAG, "setDpChannel:" + this.dpChannel)
    }

    /**
     * Inflates the same layout as the float view and adds it at the bottom of rootLayout, offset
     * by bottomMargin. It is 32dp tall using the app's density, or the system density as a
     * fallback; at density 3 that is 96px. A previous backBtnView reference is overwritten.
     */
    fun createBackBtnView(
        context: Activity,
        rootLayout: ViewGroup,
        bottomMargin: Int
    ): ViewGroup? {
        backBtnView = LayoutInflater.from(context).inflate(R.layout.w_cw_c, null) as ViewGroup
        val resources = BasicConfig.getInstance()?.appContext?.resources ?: Resources.getSystem()
        val scale = resources.displayMetrics.density
        val p = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (32 * scale).toInt())
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        p.bottomMargin = bottomMargin
        rootLayout.addView(backBtnView, p)

        backBtnView?.apply {
            val btnLl = findViewById<LinearLayout>(R.id.w_iw_k)
            val btnLayoutBg = getBackgroundRes()
            btnLl.setBackgroundResource(btnLayoutBg)
            btnLl.setOnClickListener {
                onBackButtonClick(context, it)
            }

            val buttonText = findViewById<TextView>(R.id.w_iw_n)
            buttonText.text = getButtonText()

            val backIcon = findViewById<ImageView>(R.id.w_iw_l)
            backIcon.setImageResource(getBackIconRes())

            // Image 相关
            val image = findViewById<ImageView>(R.id.w_iw_m)
            // The image stays visible for any non-empty channel, even without an iconUrl.
            if (dpChannel.channel.isNullOrEmpty()) { // 不在渠道内
                image.visibility = View.GONE
            } else { // 在渠道内
                image.visibility = View.VISIBLE
                if (ValidUtil.isEmpty(dpChannel.iconUrl)) {
                    Logger.info(TAG, "iconUrl is null")
                } else {
                    Glide.with(context)
                        .load(dpChannel.iconUrl)
                        .into(image)
                }
            }
        }
        // Shares the flag with the float path, so the first display from either path reports
        // shown.
        if (!isFloatShown) {
            isFloatShown = true
            DeepLinkStatistics.reportShown()
        }
        return backBtnView
    }

    /**
     * Called from init; it only calls getObservable.
     */
    override fun onEventBind() {
        DataStore.instance.getObservable()
    }

    override fun onEventUnBind() {

    }

    companion object {
        const val TAG = "DeepLinkBackManager"
        const val CHANNEL_KEY = "deeplink_channel"

        /**
         * Synchronized lazy init gives one instance even on concurrent first access.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeepLinkBackManager() }

        val instance: DeepLinkBackManager
            get() = INSTANCE

        /**
         * Chosen once, when the companion initializes, from the environment setting: the test
         * endpoint or the release one.
         */
        val BACK_URL = if (EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
            "https://backurl-test.example/deep/link/backUrl"
        } else {
            "https://backurl.example/deep/link/backUrl"
        }
    }
}
