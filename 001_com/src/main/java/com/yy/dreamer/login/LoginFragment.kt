/*
 * Drives the login screen, which shows a row of login icons chosen by remote config, a phone-login
 * entry, a privacy checkbox with agreement links, and a bubble over the last-used login method;
 * the login calls themselves are handed to LoginProvider. Auth results arrive as @BusEvent
 * callbacks once LoginFragmentEventBinder is bound in onEventBind. After a success it asks
 * BindPhoneService whether a phone is bound, then asks UserInfoCompleteCore whether the profile
 * needs completing, and only then finishes the activity. loginButtonImages must be filled by
 * initButtons in onCreateView before showLastLoginBubble reads it, and onDestroyView releases the
 * provider and the pending callbacks.
 */
package com.yy.dreamer.login

import autherror.AuthError

import bindphone.BindPhoneService

import privacy.PrivacyCheckedEvent

import authevents.BindPhonePageCloseEventArgs
import authevents.BindPhoneSuccessEventArgs
import authevents.LoginCancelEvent
import authevents.LoginFailEventArgs
import auth.LoginSucceedEvent
import auth.LogoutEventArgs

import com.yy.mobile.dreamer.baseapi.common.DreamerInjects
import dreamerapi.IHomeGrayConfig

import loginresult.LoginResultEvent

import service.ServiceLocator

import webview.WebViewService

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenter.Publess
import com.noober.background.view.BLCheckBox
import com.noober.background.view.BLLinearLayout
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.event.EventBinder
import com.yy.common.util.AppEnv
import com.yy.core.auth.IAuthCore
import com.yy.mobile.bizmodel.login.ThirdType
import com.yy.dreamer.ExtraKeys
import com.yy.dreamer.R
import com.yy.dreamer.basecom.HostBaseFragment
import com.yy.dreamer.login.events.BindResultBackEvent
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.dreamer.publess.LoginIconConfig
import com.yy.dreamer.setting.SimpleSettingActivity
import com.yy.dreamer.userinfocomplete.core.IQueryCompleteInfoResultCallback
import com.yy.dreamer.userinfocomplete.core.UserInfoCompleteCore
import com.yy.dreamer.utils.UrlClickSpan
import com.yy.dreamer.utilsnew.CompleteInfoNavigator
import com.yy.dreamer.widgets.LinearLayoutWithGap
import com.yy.dreamer.wra.bean.UserInfoCompleteDetailInfo
import com.yy.mobile.HostEventBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.yy.mobile.plugin.PluginDispatcher
import com.yy.mobile.pref2.PrefsProvider
import com.yy.mobile.util.BaseNetworkUtils
import com.yy.mobile.util.ClickUtil
import login.LoginStateHolder
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.ResolutionUtils
import com.yy.peiwan.util.KtExtentionsUtil
import com.yy.peiwan.util.getColor
import com.yy.udbauth.AuthEvent
import com.garvato.core.host.statistic.hiido.HiidoStatKeys

import kotlin.jvm.JvmStatic

import tv.athena.util.common.SizeUtils

class LoginFragment : HostBaseFragment(), View.OnClickListener {

    private var logoImage: ImageView? = null
    private var closeView: View? = null
    private var lastLoginView: View? = null
    private var phoneLoginLayout: BLLinearLayout? = null
    private var agreementCheckBox: BLCheckBox? = null

    private var iconContainer: LinearLayoutWithGap? = null
    private var loginBubble: View? = null
    /**
     * When true, a finished login opens the main page through LoginNavigator.toMain before the
     * activity closes; it is restored in onCreate and onCreateView and saved again in
     * onSaveInstanceState.
     */
    private var toMain: Boolean = false
    /**
     * Created in onCreateView; login calls, the loading bar and the started/complete flags read in
     * checkWeChatResume all go through it, so it is null until the view exists and every use is
     * null-safe.
     */
    private var loginProvider: LoginProvider? = null
    private var topImage: ImageView? = null
    private var agreementText: TextView? = null
    private var filingNumberText: TextView? = null
    private var settingEntry: TextView? = null
    /**
     * Kept as a field so onDestroyView can unregister it from UserInfoCompleteCore.
     */
    private var queryInfoCallback: IQueryCompleteInfoResultCallback? = null
    /**
     * Filled through setSuccessCall and setErrorCall in checkBindPhoneAndDetailInfo, handed to
     * BindPhoneService.isBindPhone, and set to null in onDestroyView.
     */
    private var successCall: ((Boolean) -> Unit)? = null
    private var errorCall: (() -> Unit)? = null
    private var eventBinder: EventBinder<LoginFragment>? = null

    /**
     * Maps a button type code (1 to 5, as listed above addImageButton) to its icon;
     * showLastLoginBubble reads keys 1, 2 and 3 to find the view the bubble points at.
     */
    private val loginButtonImages = hashMapOf<Int, ImageView>()

    /**
     * Places loginBubble centred above lastLoginView whenever the layout changes; it is added in
     * attachLastViewListeners and removed when lastLoginView leaves the window.
     */
    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            LogInjectManager.info("Inject_LoginFragment", "globalLayoutListener\$lambda-10", this)
            val rect = Rect()
            lastLoginView?.getGlobalVisibleRect(rect)
            // A null or not-yet-placed lastLoginView leaves the rect at zero, so the bubble stays
            // as it is until a later layout pass gives real coordinates.
            if (rect.left == 0 || rect.top == 0) {
                return@OnGlobalLayoutListener
            }
            if (loginBubble == null) {
                return@OnGlobalLayoutListener
            }
            loginBubble!!.visibility = View.VISIBLE
            // Posted so the bubble, just made visible, has been measured before its width and
            // height are used.
            loginBubble!!.post {
                LogInjectManager.info("Inject_LoginFragment", "globalLayoutListener\$lambda-10\$lambda-9", this, rect)
                val bubbleWidth = loginBubble!!.measuredWidth
                val bubbleHeight = loginBubble!!.measuredHeight
                val blParam = loginBubble?.layoutParams as? RelativeLayout.LayoutParams
                blParam?.run {
                    // Example: rect.left 100, rect width 108, bubble width 200 gives marginStart
                    // 100 + (108 - 200) / 2 = 54; topMargin puts the bubble's bottom 3dp above the
                    // button's top edge.
                    topMargin = rect.top - bubbleHeight - SizeUtils.dp2px(3f)
                    marginStart = rect.left + (rect.width() - bubbleWidth) / 2
                }
                loginBubble?.layoutParams = blParam
            }
        }

    /**
     * Runs synchronously on the bus; passes the error, the third-party type and its info to
     * onLoginFail.
     */
    @BusEvent(sync = true)
    fun onLoginFailEvent(args: LoginFailEventArgs) {
        LogInjectManager.info("Inject_LoginFragment", "onReceiveLoginFailEventArgs", args)
        Logger.info(TAG + HOST_TAG, "onReceiveLoginFailEventArgs called")
        val error: AuthError = args.err
        val thirdType: ThirdType = args.thirdType
        onLoginFail(error, thirdType, args.thirdPartyInfo)
    }

    /**
     * Reports the success, then starts the chain phone-binding check, profile check, and finally
     * onLoginSucceed2.
     */
    @BusEvent(sync = true)
    fun onLoginSucceedEvent(args: LoginSucceedEvent) {
        LogInjectManager.info("Inject_LoginFragment", "onReceiveLoginSucceedEventArgs", args)
        Logger.info(TAG + HOST_TAG, "onReceiveLoginSucceedEventArgs called")
        HomePluginManager.doInSpaceShipNode {
            LogInjectManager.info("Inject_LoginFragment\$onReceiveLoginSucceedEventArgs\$1", "invoke")
            reportLoginSuccess()
        }
        val msg = "queryCompleteDetailInfo uid = ${args.uid}"

        Logger.info(TAG + HOST_TAG, msg)
        //登录成功查uid是否绑定手机、是否完善资料
        checkBindPhoneAndDetailInfo(args.uid)
    }

    /**
     * A logout only clears the loading bar; the screen stays open.
     */
    @BusEvent(sync = true)
    fun onLogoutEvent(args: LogoutEventArgs) {
        LogInjectManager.info("Inject_LoginFragment", "onReceiveLogoutEventArgs", args)
        Logger.info(TAG + HOST_TAG, "onReceiveLogoutEventArgs called")
        hideLoading()
    }

    // type: 1 YY，2 微信，3 QQ，4 百度，5 手机号
    private fun addImageButton(type: Int) {
        LogInjectManager.info("Inject_LoginFragment", "addImageButton", type)
        val activity = this.activity ?: return
        // Converted to pixels with screen density, e.g. density 3.0 gives 108 x 108 px; falls back
        // to system resources when the app context is missing.
        val iconSize = 36f
        val resources = BasicConfig.getInstance()?.appContext?.resources ?: Resources.getSystem()
        val layoutParams = ViewGroup.MarginLayoutParams(
            (resources.displayMetrics.density * iconSize).toInt(),
            (iconSize * resources.displayMetrics.density).toInt()
        )
        val icon = ImageView(activity).apply {
            // A type with no branch still yields an ImageView with no image or listener, and it is
            // added and stored all the same.
            when (type) {
                2 -> {
                    contentDescription = "ic_login_wx"
                    setImageResource(R.drawable.w_zw_7)
                    setOnClickListener {
                        LogInjectManager.info("Inject_LoginFragment", "addImageButton\$lambda-8\$lambda-4", this@LoginFragment, it)
                        // Clicks less than 200ms after the previous one are dropped so one tap
                        // cannot start two logins.
                        if (ClickUtil.isFastClick(200)) {
                            return@setOnClickListener
                        }
                        loginProvider?.loginByWx()
                    }
                }
                3 -> {
                    contentDescription = "ic_login_qq"
                    setImageResource(R.drawable.w_zw_6)
                    setOnClickListener {
                        LogInjectManager.info("Inject_LoginFragment", "addImageButton\$lambda-8\$lambda-5", this@LoginFragment, it)
                        if (ClickUtil.isFastClick(200)) {
                            return@setOnClickListener
                        }
                        loginProvider?.loginByQQ()
                    }
                }
                4 -> {
                    // Reported when the icon is built, so the event counts showings of this
                    // button, not taps.
                    HiidoReporter.reportEvent(
                        HiidoStatKeys.LOGIN_EVENT_ID,
                        HiidoStatKeys.LOGIN_BAIDU_EXPORT,
                    )
                    contentDescription = "ic_login_baidu"
                    setImageResource(R.drawable.w_zw_4)
                    setOnClickListener {
                        LogInjectManager.info("Inject_LoginFragment", "addImageButton\$lambda-8\$lambda-6", this@LoginFragment, it)
                        if (ClickUtil.isFastClick(200)) {
                            return@setOnClickListener
                        }
                        loginProvider?.loginByBaidu()
                    }
                }
                5 -> {
                    contentDescription = "ic_login_phone"
                    setImageResource(R.drawable.w_zw_5)
                    setOnClickListener {
                        LogInjectManager.info("Inject_LoginFragment", "addImageButton\$lambda-8\$lambda-7", this@LoginFragment, it)
                        if (ClickUtil.isFastClick(200)) {
                            return@setOnClickListener
                        }
                        loginProvider?.loginByPhone()
                    }
                }
                1 -> {
                    contentDescription = "ic_login_yy"
                    setImageResource(R.drawable.w_zw_8)
                    setOnClickListener {
                        LogInjectManager.info("Inject_LoginFragment", "addImageButton\$lambda-8\$lambda-3", this@LoginFragment, it)
                        if (ClickUtil.isFastClick(200)) {
                            return@setOnClickListener
                        }
                        loginProvider?.loginByYY()
                    }
                }
            }
        }
        // On a repeated type both icons go into the container, but the map keeps only the later
        // one.
        iconContainer?.addView(icon, layoutParams)
        loginButtonImages[type] = icon
    }

    /**
     * Hides the loading bar, shows the failure handling only when the activity is present and not
     * paused, and always reports the failure.
     */
    private fun onLoginFail(err: AuthError, thirdType: ThirdType, thirdPartyInfo: AuthEvent.ThirdPartyInfo?) {
        LogInjectManager.info("Inject_LoginFragment", "onLoginFail", err, thirdType, thirdPartyInfo)
        Logger.info(TAG + HOST_TAG, "onLoginFailed ${err.code}")
        hideLoading()
        // requireActivity inside the lambda relies on this check; on a paused or detached screen
        // no failure UI is shown.
        if (activity != null && !isPaused()) {
            HomePluginManager.doInSpaceShipNode {
                LogInjectManager.info("Inject_LoginFragment\$onLoginFail\$1", "invoke")
                LoginFailHandler(requireActivity()).handleLoginFail(err, toMain, thirdType, thirdPartyInfo)
            }
        }
        // Reported even when no UI was shown, so every failure event is counted.
        HomePluginManager.doInSpaceShipNode {
            LogInjectManager.info("Inject_LoginFragment\$onLoginFail\$2", "invoke")
            reportLoginFail(err)
        }
    }

    /**
     * Final step of a login: hides loading, opens the main page when toMain is set, then closes
     * the hosting activity.
     */
    fun onLoginSucceed2(uid: Long) {
        LogInjectManager.info("Inject_LoginFragment", "onLoginSucceed", uid)
        Logger.info(TAG + HOST_TAG, "onLoginSucceed() called with: userId = $uid toMain = $toMain")

        hideLoading()
        if (toMain) {
            LoginNavigator.toMain(activity, "")
        }
        activity?.let {
            // overridePendingTransition(0, 0) right after finish removes the close animation.
            it.finish()
            it.overridePendingTransition(0, 0)
        }
    }

    /**
     * Shifts topImage down by the status bar height; returning true tells the base class the inset
     * has been handled.
     */
    override fun handleStatusBar(rootView: View?, statusBarHigh: Int): Boolean {
        LogInjectManager.info("Inject_LoginFragment", "handleStatusBar", rootView, statusBarHigh)
        topImage?.let {
            val layoutParams = (it.layoutParams as android.widget.RelativeLayout.LayoutParams)
            layoutParams.topMargin += statusBarHigh
        }

        return true
    }

    private fun resumeCheckWeChat() {
        LogInjectManager.info("Inject_LoginFragment", "onResume\$lambda-19", this)
        checkWeChatResume()
    }

    /**
     * Run after resume: if a login through the WeChat flags was started but never completed, the
     * loading bar is hidden so the user is not left waiting.
     */
    private fun checkWeChatResume() {
        LogInjectManager.info("Inject_LoginFragment", "checkWeChatResume")
        if (loginProvider?.isWeChatLoginStarted() == true) {
            // Compared with false, not negated, so a null provider (result null) skips the hide.
            if (loginProvider?.isWeChatLoginComplete() == false) {
                hideLoading();
            }
        }
        // Both flags are reset each time, so a later resume does not act on an old attempt.
        loginProvider?.setWeChatLoginStarted(false)
        loginProvider?.setWeChatLoginComplete(false)
    }

    private fun hideLoading() {
        LogInjectManager.info("Inject_LoginFragment", "hideLoadingProgressBar")
        loginProvider?.hideLoadingProgressBar()
    }

    // 绑定手机号的
    @BusEvent(sync = true)
    fun onBindPhoneSuccess(args: BindPhoneSuccessEventArgs?) {
        // Finishes the login with the bind result; a null event passes a null result to
        // loginByBindSuccess.
        LogInjectManager.info("Inject_LoginFragment", "onLgnBindPhoneSuccess", args)
        Logger.info(TAG + HOST_TAG, "onLgnBindPhoneSuccess")
        loginProvider?.loginByBindSuccess(args?.result)
    }

    /**
     * When the bind page closes while logged in, the flow moves on to the profile check; when not
     * logged in nothing happens and the login screen stays.
     */
    @BusEvent(sync = true)
    fun onBindPhonePageClose(args: BindPhonePageCloseEventArgs) {
        LogInjectManager.info("Inject_LoginFragment", "onBindPhonePageClose", args)
        Logger.info(TAG + HOST_TAG, "onBindPhonePageClose isLogined=${LoginStateHolder.isLoggedIn()}")
        val isLogined = LoginStateHolder.isLoggedIn()

        if (isLogined) {
            checkCompleteDetailInfo(LoginStateHolder.getUserId())
        }
    }


    /**
     * Fragment construction goes through these factories so toMainPage is stored in the arguments
     * bundle and survives recreation.
     */
    companion object {
        const val TAG = "LoginFragment"
        private const val HOST_TAG = "#[宿主]"

        /**
         * Java-friendly entry that forwards to instance.
         */
        @JvmStatic
        fun newInstance(toMainPage: Boolean, skipLink: String): LoginFragment {
            LogInjectManager.info("Inject_LoginFragment", "instance", toMainPage, skipLink)
            return instance(toMainPage, skipLink)
        }

        /**
         * Puts toMainPage under ExtraKeys.toMainKey(), which onCreateView reads back into toMain.
         */
        fun instance(toMainPage: Boolean, skipLink: String): LoginFragment {
            LogInjectManager.info("Inject_LoginFragment\$Companion", "instance", toMainPage, skipLink)
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putBoolean(ExtraKeys.toMainKey(), toMainPage)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Asks BindPhoneService whether the account has a bound phone; bound leads to the profile
     * check, unbound to the bind page, and an error is treated like bound.
     */
    private fun checkBindPhoneAndDetailInfo(uid: Long) {
        LogInjectManager.info("Inject_LoginFragment", "toCheckBindPhonePageAndDetailInfo", uid)
        Logger.info(TAG + HOST_TAG, "toCheckBindPhonePageAndDetailInfo uid=$uid")
        HomePluginManager.doInSpaceShipNode {
            LogInjectManager.info("Inject_LoginFragment\$toCheckBindPhonePageAndDetailInfo\$1", "invoke")

            setSuccessCall {
                LogInjectManager.info("Inject_LoginFragment\$toCheckBindPhonePageAndDetailInfo\$1\$1", "invoke", it)
                val isBindPhone = it
                Logger.info(TAG + HOST_TAG, "toCheckBindPhonePageAndDetailInfo isBindPhone=$isBindPhone")
                // BindResultBackEvent is posted on both the success and the error path before the
                // next step starts.
                HostEventBus.getDefault().post(BindResultBackEvent())
                if (isBindPhone) {
                    checkCompleteDetailInfo(uid)
                } else {
                    toBindPhonePage()
                }
            }
            setErrorCall {
                LogInjectManager.info("Inject_LoginFragment\$toCheckBindPhonePageAndDetailInfo\$1\$2", "invoke")
                Logger.debug(TAG + HOST_TAG, "isBindPhone error")
                HostEventBus.getDefault().post(BindResultBackEvent())
                checkCompleteDetailInfo(uid)
            }
            val bindPhoneService = ServiceLocator.get(BindPhoneService::class.java)
            // When the service cannot be found neither callback runs, and the flow stops here with
            // the loading bar still shown.
            bindPhoneService?.isBindPhone(getSuccessCall(), getErrorCall())
        }
    }

    /**
     * Queries whether the user must complete profile details; if so it opens the completion page,
     * otherwise it calls onLoginSucceed2 through the handler.
     */
    private fun checkCompleteDetailInfo(uid: Long) {
        LogInjectManager.info("Inject_LoginFragment", "checkCompleteDetailInfo", uid)
        // Each call replaces the field, so onDestroyView can only unregister the latest callback.
        queryInfoCallback = object : IQueryCompleteInfoResultCallback {
            override fun onFail() {
                LogInjectManager.info("Inject_LoginFragment\$checkCompleteDetailInfo\$1", "onFail")
                Logger.debug(TAG + HOST_TAG, "queryCompleteDetailInfo onFail")

                // A failed query does not block login: the user is treated as logged in.
                handler.post {
                    LogInjectManager.info("Inject_LoginFragment\$checkCompleteDetailInfo\$1", "onFail\$lambda-1", this@LoginFragment, uid)
                    onLoginSucceed2(uid)
                }
            }

            override fun onSuccesses(info: UserInfoCompleteDetailInfo) {
                LogInjectManager.info("Inject_LoginFragment\$checkCompleteDetailInfo\$1", "onSuccesses", info)
                Logger.debug(TAG + HOST_TAG, "queryCompleteDetailInfo onSuccesses info=${info}  ")

                // Only needComplete == true with an attached activity opens the completion page;
                // in that path this screen is not finished here.
                if (info.getData()?.needComplete == true) {
                    val needCompleteDetailInfo
                            = info.getData()?.needComplete == true
                    // 需要完善详细资料
                    if (needCompleteDetailInfo && activity != null) {
                        val mActivity = requireActivity()
                        CompleteInfoNavigator.toCompleteInfoPage(mActivity)
                    } else {
                        handler.post {
                            LogInjectManager.info("Inject_LoginFragment\$checkCompleteDetailInfo\$1", "onSuccesses\$lambda-0", this@LoginFragment, uid)
                            onLoginSucceed2(uid)
                        }
                    }
                } else {
                    handler.post {
                        LogInjectManager.info("Inject_LoginFragment\$checkCompleteDetailInfo\$1", "onSuccesses\$lambda-0", this@LoginFragment, uid)
                        onLoginSucceed2(uid)
                    }
                }
            }
        }
        // The field was assigned just above, so the non-null assertion holds.
        UserInfoCompleteCore.queryCompleteDetailInfo(uid, queryInfoCallback!!)
    }

    /**
     * Opens the phone-binding page; does nothing when the fragment has no activity.
     */
    private fun toBindPhonePage() {
        LogInjectManager.info("Inject_LoginFragment", "toBinderPhonePage")
        val activity = activity ?: return
        // WebView cookies are cleared before binding so web pages do not keep an earlier session.
        clearWebToken()
        val service = ServiceLocator.get(BindPhoneService::class.java)
        service?.toBindPhoneNumPage(activity, 1)
    }

    private fun clearWebToken() {
        LogInjectManager.info("Inject_LoginFragment", "clearWebToke")
        // The removal runs asynchronously; the callback only logs whether any cookie was removed.
        CookieManager.getInstance().removeAllCookies { result ->
            LogInjectManager.info("Inject_LoginFragment", "clearWebToke\$lambda-22", result)
            Logger.info(TAG + HOST_TAG, "webview remove cookies in noLogin:$result")
        }
    }

    /**
     * Used in checkBindPhoneAndDetailInfo to hand the stored lambda to isBindPhone.
     */
    fun getSuccessCall(): ((Boolean) -> Unit)? {
        LogInjectManager.info("Inject_LoginFragment", "getMSucessCall")
        return successCall
    }

    fun setSuccessCall(mSuccessCall: ((Boolean) -> Unit)?) {
        LogInjectManager.info("Inject_LoginFragment", "setMSucessCall", mSuccessCall)
        successCall = mSuccessCall
    }

    /**
     * requireActivity throws when detached; true only when the host is a LoginActivity that
     * reports itself resumed.
     */
    private fun isActivityResumed(): Boolean {
        LogInjectManager.info("Inject_LoginFragment", "isActivityResume")
        val activity = requireActivity()
        return (activity is LoginActivity) && activity.isResume()
    }

    /**
     * Sends the third-party login event unless the login type equals LOGIN_TYPE_UNREPORT, then
     * logs a status line.
     */
    private fun reportLoginSuccess() {
        LogInjectManager.info("Inject_LoginFragment", "reportLoginSuccess")
        val loginType = LoginProvider.loginType

        if( loginType!= HiidoStatKeys.LOGIN_TYPE_UNREPORT) {
            HiidoReporter.reportEvent(
                HiidoStatKeys.LOGIN_EVENT_ID,
                HiidoStatKeys.LOGIN_3RD,
                mapOf("lgn_type" to loginType ),
            )
        }

        // For loginType X the logged text is StatusName:[登录-X]StatusValue:[0].
        val b = StringBuffer().append("StatusName:[登录-").append(loginType)
            .append("]").append("StatusValue:[").append("0")
            .append("]").toString()
        Logger.verbose(TAG + HOST_TAG, b)
    }

    /**
     * Always reports, with the login type and the error code turned into a string.
     */
    private fun reportLoginFail(err: AuthError) {
        LogInjectManager.info("Inject_LoginFragment", "reportLoginFail", err)
        // 需要获取到对应登录的方式
        val loginType =  LoginProvider.loginType
        HiidoReporter.reportEvent(
            HiidoStatKeys.LOGIN_EVENT_ID,
            HiidoStatKeys.LOGIN_FAILED,
            mapOf("lgn_type" to loginType, "error_code" to err.code.toString()),
        )
    }

    /**
     * Called from onCreate, so it fires once each time the fragment is created, recreation
     * included, with fixed page_sty 2 and show_type 1.
     */
    private fun reportShowLoginUi() {
        LogInjectManager.info("Inject_LoginFragment", "reportShowLogigUi")
        val map = mutableMapOf<String, String>()
            map["page_sty"] = "2"
            map["show_type"] = "1"
        HiidoReporter.reportEvent(HiidoStatKeys.LOGIN_EVENT_ID, HiidoStatKeys.LOGIN_SHOW, map)
    }

    private fun applySkin() {
        LogInjectManager.info("Inject_LoginFragment", "setSkin")
    }

    // 上次登录方式的按钮布局变化时重新定位气泡
    private fun attachLastViewListeners() {
        LogInjectManager.info("Inject_LoginFragment", "adjustLastViewLocation")
        // The global layout listener is removed once lastLoginView leaves the window, so it does
        // not keep repositioning the bubble after that; with a null lastLoginView this method does
        // nothing.
        lastLoginView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                LogInjectManager.info("Inject_LoginFragment\$adjustLastViewLocation\$1", "onViewDetachedFromWindow", v)
                Logger.info("BaiduOneKeyLoginFragment" + HOST_TAG, "lastView onViewDetachedFromWindow")
                lastLoginView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            }

            override fun onViewAttachedToWindow(v: View) {
                LogInjectManager.info("Inject_LoginFragment\$adjustLastViewLocation\$1", "onViewAttachedToWindow", v)
            }
        })
        lastLoginView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Chooses lastLoginView from the last account's login type, then registers the listeners that
     * show and place the bubble.
     */
    private fun showLastLoginBubble() {
        LogInjectManager.info("Inject_LoginFragment", "showLastLoginBubble")

        // Without the auth service or a saved account nothing is chosen and no listener is added.
        val account = ServiceLocator.get(IAuthCore::class.java)?.lastLoginAccount ?: return
        when (account.loginType) {
            // Only the WECHAT and QQ third-party types are mapped; other types leave lastLoginView
            // unchanged.
            IAuthCore.LoginType.ThirParty -> {
                when (account.thirdPartyType) {
                    ThirdType.WECHAT -> lastLoginView =
                        loginButtonImages[2]
                    ThirdType.QQ -> lastLoginView = loginButtonImages[3]
                    else -> {
                    }
                }
            }
            // All of these account types point at the type 1 icon; if initButtons did not create
            // it, the lookup is null.
            IAuthCore.LoginType.YY, IAuthCore.LoginType.Passport, IAuthCore.LoginType.Email, IAuthCore.LoginType.Credit -> {
                lastLoginView = loginButtonImages[1]
            }
            IAuthCore.LoginType.Phone -> {
                // Phone logins point at the phone layout, not at an icon.
                lastLoginView = phoneLoginLayout
            }
            else -> {
            }
        }

        // Called even when no branch matched; the null-safe calls then make it a no-op.
        attachLastViewListeners()
    }

    /**
     * Only when IHomeGrayConfig.needResizeLoginPage() is true, topImage height is set from screen
     * width, and wide-enough screens also get a 15dp top margin.
     */
    private fun adjustTopImageForScreen() {
        LogInjectManager.info("Inject_LoginFragment", "handleBigSmallScreen")
        // 处理小屏幕和大屏幕导致的显示不同
        if (ServiceLocator.get(IHomeGrayConfig::class.java).needResizeLoginPage()) {
            val screenHeight = ResolutionUtils.getScreenHeight(context).toFloat()
            val screenWidth = ResolutionUtils.getScreenWidth(context).toFloat()
            // Example: 1080 x 1920 gives 0.5625, which is at least the threshold, so needChange is
            // true; 1080 x 2400 gives 0.45, so it is false.
            val needChange = screenWidth / screenHeight >= 0.5622189f
            val lp = topImage?.layoutParams as? RelativeLayout.LayoutParams
            lp?.run {
                // Example: width 1080 gives 1080 / 4.87013 ≈ 221.8, truncated to 221 px.
                height = (screenWidth / 4.87013f).toInt()
            }
            if (needChange) {
                lp?.run {
                    topMargin = SizeUtils.dp2px(15f)
                }
            }
            // Assigned again so the view takes the changed params.
            topImage?.layoutParams = lp
        }
    }

    /**
     * Widens the checkbox's touch area by 16dp on each side through a TouchDelegate on its parent.
     */
    private fun enhanceCheckboxClickArea() {
        LogInjectManager.info("Inject_LoginFragment", "enhanceCheckboxClickArea")
        // Posted so getHitRect reads the position after layout.
        agreementCheckBox?.post {
            LogInjectManager.info("Inject_LoginFragment", "enhanceCheckboxClickArea\$lambda-18", this)
            val rect = Rect()
            agreementCheckBox?.getHitRect(rect)
            // Example: hit rect (10, 10, 40, 40) at 3px per dp becomes (-38, -38, 88, 88).
            rect.left -= KtExtentionsUtil.dp2px(16).toInt()
            rect.top -= KtExtentionsUtil.dp2px(16).toInt()
            rect.right += KtExtentionsUtil.dp2px(16).toInt()
            rect.bottom += KtExtentionsUtil.dp2px(16).toInt()
            val touchDelegate = TouchDelegate(rect, agreementCheckBox)
            val originParentView = agreementCheckBox?.parent as? View
            // A View holds one touch delegate, so this replaces any delegate the parent already
            // had.
            originParentView?.touchDelegate = touchDelegate
        }
    }

    /**
     * Accessors for queryInfoCallback; checkCompleteDetailInfo assigns the field directly.
     */
    fun getIQueryCompleteInfoResultCallback(): IQueryCompleteInfoResultCallback? {
        LogInjectManager.info("Inject_LoginFragment", "getMIQueryCompleteInfoResultCallback")
        return queryInfoCallback
    }

    fun setIQueryCompleteInfoResultCallback(mIQueryCompleteInfoResultCallback: IQueryCompleteInfoResultCallback?) {
        LogInjectManager.info("Inject_LoginFragment", "setMIQueryCompleteInfoResultCallback", mIQueryCompleteInfoResultCallback)
        queryInfoCallback = mIQueryCompleteInfoResultCallback
    }

    /**
     * Paired with getSuccessCall; the stored lambda is passed as the error callback to
     * isBindPhone.
     */
    fun getErrorCall(): (() -> Unit)? {
        LogInjectManager.info("Inject_LoginFragment", "getMErrorCall")
        return errorCall
    }

    fun setErrorCall(mErrorCall: (() -> Unit)?) {
        LogInjectManager.info("Inject_LoginFragment", "setMErrorCall", mErrorCall)
        errorCall = mErrorCall
    }

    /**
     * Restores toMain from saved state and reports that the login UI was shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogInjectManager.info("Inject_LoginFragment", "onCreate", savedInstanceState)
        super.onCreate(savedInstanceState)
        // onCreateView later reads the arguments and overwrites this value when arguments exist.
        if (savedInstanceState != null) {
            toMain = savedInstanceState.getBoolean(ExtraKeys.toMainKey())
        }
        reportShowLoginUi()
    }

    /**
     * Inflates the layout, finds the views, builds LoginProvider and the login icons, wires the
     * checkbox and clicks, and decides whether the close button shows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogInjectManager.info("Inject_LoginFragment", "onCreateView", inflater, container, savedInstanceState)
        val layout = layoutInflater.inflate(R.layout.w_nw_l, container, false)
        val argument = arguments
        // Arguments set by instance are read on every view creation, so they win over the value
        // from onCreate.
        if (argument != null) {
            toMain = argument.getBoolean(ExtraKeys.toMainKey())
        }
        logoImage = layout.findViewById(R.id.w_aw_ew_o)
        phoneLoginLayout = layout.findViewById<View>(R.id.w_aw_gw_1) as BLLinearLayout
        iconContainer = layout.findViewById(R.id.w_aw_fw_u)
        loginBubble = layout.findViewById(R.id.w_aw_bw_w)
        topImage = layout.findViewById(R.id.w_aw_ew_o)
        agreementText = layout.findViewById(R.id.w_aw_jw_w)
        filingNumberText = layout.findViewById(R.id.w_aw_jw__)
        settingEntry = layout.findViewById(R.id.w_aw_kw_3)
        closeView = layout.findViewById(R.id.w_gw_9)

        applySkin()

        agreementCheckBox = layout.findViewById(R.id.w_aw_cw_y)
        loginProvider = LoginProvider()
        // The provider receives the checkbox so its login calls can see the consent state.
        loginProvider?.setPrivacyCheckBox(agreementCheckBox)
        val isAccepted = BaseNetworkUtils.privacyAgreed
        // 默认不勾选
        agreementCheckBox!!.isChecked = false

        // Added after the checkbox is forced unchecked, so that initial value fires no event and
        // does not overwrite stored consent.
        agreementCheckBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
            LogInjectManager.info("Inject_LoginFragment", "onCreateView\$lambda-1", this, buttonView, isChecked)
            // Each change is broadcast, kept in BaseNetworkUtils.privacyAgreed and stored per
            // user, e.g. uid 123 writes PrivacyPopupComponent_123.
            HostEventBus.getDefault().post(PrivacyCheckedEvent(isChecked))
            //保存协议是否勾选到本地
            BaseNetworkUtils.privacyAgreed = isChecked
            val sp = PrefsProvider.getInstance()
            val uid = LoginStateHolder.getUserId()
            sp.edit().putBoolean("PrivacyPopupComponent_$uid", isChecked)
                .apply()
        }

        // Must run before the lambda below so showLastLoginBubble finds the icons in
        // loginButtonImages.
        initButtons()

        // Both views go through onClick, which debounces and then dispatches by view.
        phoneLoginLayout?.setOnClickListener(this)
        closeView?.setOnClickListener(this)

        // 后门
        HomePluginManager.doInSpaceShipNode {
            // Debug builds also show an entry that routes to /home/setting/env.
            LogInjectManager.info("Inject_LoginFragment\$onCreateView\$2", "invoke")
            showLastLoginBubble()
            if (AppEnv.getInstance().isDebug()) {
                layout.findViewById<View>(R.id.w_aw_iw_i)?.let {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener {
                        LogInjectManager.info("Inject_LoginFragment\$onCreateView\$2", "invoke\$lambda-0", this, it)
                        ARouter.getInstance().build("/home/setting/env").navigation(context)
                    }
                }
            }
        }


        // Without the config, or when it says login is forced, the close button is hidden so the
        // user cannot leave unlogged.
        val dartsApi = DartsApi.getDartsNullable(IHomeGrayConfig::class.java)
        val forceLogin = dartsApi?.isForceLogin()
        if (forceLogin == null || forceLogin == true) {
            closeView?.visibility = View.GONE
        } else {
            closeView?.visibility = View.VISIBLE
        }

        return layout
    }

    /**
     * Rebuilds the icon row from LoginIconConfig: an empty notOneKey list gives the order 2, 3, 1,
     * 4; otherwise the listed types are added in list order.
     */
    private fun initButtons() {
        LogInjectManager.info("Inject_LoginFragment", "initButtons")
        loginButtonImages.clear()
        val publessConfig = Publess.of(LoginIconConfig::class.java).data as LoginIconConfig
        if (publessConfig.data.notOneKey.isEmpty()) {
            addImageButton(2)
            addImageButton(3)
            addImageButton(1)
            addImageButton(4)
        } else {
            // Type 5 is added as type 1, so [5, 2] produces the type 1 icon and then the type 2
            // icon.
            publessConfig.data.notOneKey.forEach { type ->
                addImageButton(if (type == 5) 1 else type)
            }

        }
    }

    /**
     * Builds the clickable agreement text, then adjusts the top image, widens the checkbox touch
     * area, links the filing text and wires the settings entry.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogInjectManager.info("Inject_LoginFragment", "onViewCreated", view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        // Nothing is set up when the fragment is already detached.
        activity ?: return
        val prefix = getString(R.string.w_qw_n)
        val privacy = getString(R.string.w_qw_m)
        val accountPrivacy = getString(R.string.w_qw_q)
        val suffix = getString(R.string.w_qw_k)
        // The text is prefix, privacy, account-privacy, suffix in that order; applySpanColors
        // finds each link by searching this string.
        val userAgreement = prefix + privacy + accountPrivacy + suffix
        val sp = SpannableStringBuilder(userAgreement)

        // If a link text is missing, indexOf gives -1 and setSpan throws; the error is logged and
        // spans set before it stay.
        try {
            applySpanColors(sp, activity as FragmentActivity, userAgreement)
        } catch (e: Exception) {
            Logger.error(TAG + HOST_TAG, e)
        }
        agreementText?.text = sp
        // ClickableSpan clicks reach onClick only with LinkMovementMethod installed.
        agreementText?.movementMethod = LinkMovementMethod.getInstance()

        adjustTopImageForScreen()
        enhanceCheckboxClickArea()
        applyFilingNumber()
        // Opens SimpleSettingActivity through LoginNavigator.
        settingEntry?.setOnClickListener {
            LogInjectManager.info("Inject_LoginFragment", "onViewCreated\$lambda-13\$lambda-12", this, it)
            val context = context
            val intent = Intent(context, SimpleSettingActivity::class.java)
            LoginNavigator.startActivity(context, intent)
        }
    }

    /**
     * Makes the filing text tappable from the fifth character to its end, opening a fixed URL in
     * the given colour.
     */
    private fun applyFilingNumber() {
        LogInjectManager.info("Inject_LoginFragment", "applyFilingNumber")
        filingNumberText?.let { text ->
            val beianClick = UrlClickSpan(
                "https://beian.miit.gov.cn/",
                null,
                ContextCompat.getColor(text.context, R.color.w_uw_w)
            )
            val filingString = SpannableString(text.text)
            // Example: a 20-character text gets the span over indices 4 to 20; a text shorter than
            // 4 characters makes setSpan throw.
            filingString.setSpan(beianClick, 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            text.text = filingString
            // Transparent highlight hides the tap highlight on the linked text.
            text.highlightColor = Color.TRANSPARENT
            text.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Attaches three ClickableSpans to the agreement text, each opening its page in WebViewService
     * with a URL from DreamerConfig.
     */
    private fun applySpanColors(sp: SpannableStringBuilder, activity: FragmentActivity, userAgreement: String) {
        LogInjectManager.info("Inject_LoginFragment", "applySbColor", sp, activity, userAgreement)
        //用户协议、隐私政策、账号信息授权使用规则
        //点击事件
        val userProtocol = "《用户使用协议》"
        // Opens the user agreement page; the two spans below follow the same pattern with the
        // privacy and account-authorization URLs.
        val userProtocolListen = object: ClickableSpan() {
            override fun onClick(view: View) {
                LogInjectManager.info("Inject_LoginFragment\$applySbColor\$1", "onClick", view)
                // Taps less than 300ms after the previous one are ignored.
                if (ClickUtil.isFastClick(300)) {
                    return
                }

                // The page is opened through PluginDispatcher's click task instead of directly in
                // the span's onClick.
                PluginDispatcher.getInstance().postClickTask(Runnable {
                    LogInjectManager.info("Inject_LoginFragment\$applySbColor\$1", "onClick\$lambda-0", activity)
                    val jsService = ServiceLocator.get(WebViewService::class.java)
                    val dartsApi = DartsApi.getDartsNullable(DreamerInjects.DreamerConfig::class.java)
                    // When DreamerConfig is unavailable the URL passed is null.
                    jsService.toJSSupportedWebView(activity, dartsApi?.getUserDeclareUrl())
                })
            }

            // Links keep the default paint but lose the underline and use a fixed colour.
            override fun updateDrawState(ds: TextPaint) {
                LogInjectManager.info("Inject_LoginFragment\$applySbColor\$1", "updateDrawState", ds)
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = getColor(R.color.w_uw_x)
            }
        }

        // Opens the privacy page with getUserPrivacyUrl.
        val yinsiListen = object: ClickableSpan() {
            override fun onClick(view: View) {
                LogInjectManager.info("Inject_LoginFragment\$applySbColor\$2", "onClick", view)
                if (ClickUtil.isFastClick(300)) {
                    return
                }

                PluginDispatcher.getInstance().postClickTask(Runnable {
                    LogInjectManager.info("Inject_LoginFragment\$applySbColor\$2", "onClick\$lambda-0", activity)
                    val jsService = ServiceLocator.get(WebViewService::class.java)
                    val dartsApi = DartsApi.getDartsNullable(DreamerInjects.DreamerConfig::class.java)
                    jsService.toJSSupportedWebView(activity, dartsApi?.getUserPrivacyUrl())
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                LogInjectManager.info("Inject_LoginFragment\$applySbColor\$2", "updateDrawState", ds)
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = getColor(R.color.w_uw_x)
            }
        }

        // Opens the account-authorization page with getAccountAuthorizationUrl.
        val zhanghaoxinxiListen = object: ClickableSpan() {
            override fun onClick(view: View) {
                LogInjectManager.info("Inject_LoginFragment\$applySbColor\$3", "onClick", view)
                if (ClickUtil.isFastClick(300)) {
                    return
                }

                PluginDispatcher.getInstance().postClickTask(Runnable {
                    LogInjectManager.info("Inject_LoginFragment\$applySbColor\$3", "onClick\$lambda-0", activity)
                    val jsService = ServiceLocator.get(WebViewService::class.java)
                    val dartsApi = DartsApi.getDartsNullable(DreamerInjects.DreamerConfig::class.java)
                    jsService.toJSSupportedWebView(activity, dartsApi?.getAccountAuthorizationUrl())
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                LogInjectManager.info("Inject_LoginFragment\$applySbColor\$3", "updateDrawState", ds)
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = getColor(R.color.w_uw_x)
            }
        }

        // Literal match against the built text; e.g. with the literal at index 3, its 8 characters
        // span 3 to 11.
        val start = userAgreement.indexOf(userProtocol, ignoreCase = false)
        sp.setSpan(userProtocolListen, start, start + userProtocol.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // The same resource as in onViewCreated, so the search matches the text placed there.
        val privacy = getString(R.string.w_qw_m)
        val start1 = userAgreement.indexOf(privacy, ignoreCase = false)
        sp.setSpan(yinsiListen, start1, privacy.length + start1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val accountPrivacy = getString(R.string.w_qw_q)
        val start2 = userAgreement.indexOf(accountPrivacy, ignoreCase = false)
        sp.setSpan(zhanghaoxinxiListen, start2, accountPrivacy.length + start2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    override fun onEventBind() {
        LogInjectManager.info("Inject_LoginFragment", "onEventBind")
        super.onEventBind()
        // The binder is created once and reused on every later bind.
        if (eventBinder == null) {
            eventBinder = LoginFragmentEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    /**
     * After this no login, logout or bind events reach the fragment.
     */
    override fun onEventUnBind() {
        LogInjectManager.info("Inject_LoginFragment", "onEventUnBind")
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

    /**
     * Saves toMain for onCreate to read back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        LogInjectManager.info("Inject_LoginFragment", "onSaveInstanceState", outState)
        super.onSaveInstanceState(outState)
        outState.putBoolean(ExtraKeys.toMainKey(), toMain)
    }

    /**
     * The check is delayed 1500ms after each resume before it looks at the login flags.
     */
    override fun onResume() {
        LogInjectManager.info("Inject_LoginFragment", "onResume")
        super.onResume()
        handler.postDelayed( {
            resumeCheckWeChat()
        }, 1500)
    }

    /**
     * Releases the provider, drops the bind callbacks and unregisters the profile query callback.
     */
    override fun onDestroyView() {
        LogInjectManager.info("Inject_LoginFragment", "onDestroyView")
        super.onDestroyView()
        loginProvider?.release()
        successCall = null
        errorCall = null
        // Unregistering the callback stops it from calling onLoginSucceed2 or opening the
        // completion page once the view is gone.
        queryInfoCallback?.let { UserInfoCompleteCore.removeQueryCallback(it) }

        // Emptied so later lookups do not return icons from the destroyed view.
        loginButtonImages.clear()
    }

    /**
     * Handles the phone layout and close button after a 300ms debounce; any other view does
     * nothing.
     */
    override fun onClick(v: View) {
        LogInjectManager.info("Inject_LoginFragment", "onClick", v)
        if (ClickUtil.isFastClick(300)) {
            return
        }

        HomePluginManager.doInSpaceShipNode {
            LogInjectManager.info("Inject_LoginFragment\$onClick\$1", "invoke")
            when (v) {
                phoneLoginLayout -> {
                    loginProvider?.loginByPhone()
                }
                closeView -> {
                    // Closing posts LoginResultEvent(0), then LoginCancelEvent, and then finishes
                    // the activity.
                    HostEventBus.getDefault().post(LoginResultEvent(0))
                    //标记取消登录
                    HostEventBus.getDefault().post(LoginCancelEvent())
                    activity?.finish()
                }
            }
        }
    }
}
