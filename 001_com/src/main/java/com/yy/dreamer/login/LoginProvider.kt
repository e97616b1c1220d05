/*
 * Drives the app's login entry points: Baidu one-key phone login, Baidu web login, QQ and WeChat
 * authorization, YY and YO login, and one-key account binding. Each public entry point goes
 * through the teenager-mode gate and then loginWithPrivacyCheck, which runs its callback at once
 * or after a consent dialog. Token-based flows end in loginWithToken, which hands off to IAuthCore
 * once HomePluginManager has loaded. A loading popup, a five-second Baidu countdown, and a shared
 * CompositeDisposable of network subscriptions make up the shared state; release() and an
 * ON_DESTROY lifecycle event tear them down. The context is looked up fresh on every access.
 */
package com.yy.dreamer.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.yy.dreamer.login.CreditLoginCallback
import bindapi.LoginBindApi
import bindevents.BindSuccessEvent
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiWebView
import com.baidu.sapi2.callback.OneKeyLoginCallback
import com.baidu.sapi2.dto.WebLoginDTO
import com.baidu.sapi2.result.OneKeyLoginResult
import com.yy.android.small.util.ReflectAccelerator
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.common.Image.utils.UrlUtil
import com.yy.common.http.ApiManager
import com.yy.core.auth.IAuthCore
import com.yy.mobile.bizmodel.login.ThirdType
import com.yy.core.consts.Env
import com.yy.dreamer.R
import com.yy.dreamer.login.accounthistory.AccountHistoryRsp
import com.yy.dreamer.login.bind.LoginBindRsp
import com.yy.dreamer.login.entity.CreditLoginRsp
import com.yy.dreamer.login.entity.YoLoginRsp
import com.yy.dreamer.onekey.BootsLoginVerifyHelper
import com.yy.dreamer.onekey.OneKeyTokenInfo
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.dreamer.statisticmonitor.StatisticMonitorService
import com.yy.dreamer.statisticmonitor.biz.login.LoginSampling
import com.yy.dreamer.userinfocomplete.core.UserInfoCompleteCore
import com.yy.dreamer.utils.FragmentUtil
import com.yy.mobile.plugin.homepage.ui.utils.dialog.DialogManager
import com.yy.mobile.EventBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.dreamer.baseapi.common.ThirdAppConfig
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.PhoneInfoUtil
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.yy.peiwan.baseui.widget.toast.ToastUtil
import com.yy.peiwan.events.LgnBindSuccessData
import com.yy.peiwan.util.GlobleActivityManager
import com.yy.peiwan.util.StringUtil2
import com.yy.torlenor.YYAuthSDK
import com.garvato.core.host.statistic.hiido.HdidUtil
import com.garvato.core.host.statistic.hiido.HiidoStatKeys
import com.yy.mobile.dreamer.statistic.HiidoReporter
import dialog.DialogHelper
import historyapi.AccountHistoryApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import com.yy.mobile.dreamer.baseapi.common.DreamerInjects
import configapi.WebLogService
import teenagermode.TeenagerModeService
import thirdauth.ThirdAuthCallback
import webview.WebViewService

/**
 * Also receives callbacks from the third-party auth service (WeChat completion, user profile, hide
 * loading), because ThirdPartyAuthorizeCall passes this instance to that service.
 */
class LoginProvider : ThirdAuthCallback {

    private var privacyAgreed: Boolean = false
    /**
     * Written only by setWeChatLoginComplete and onWeChatLoginComplete, and read back through
     * isWeChatLoginComplete.
     */
    private var weChatLoginComplete = false
    /**
     * Set by thirdPartyAuthorize and setWeChatLoginStarted, exposed as isWeChatLoginStarted, and
     * forwarded to LoginRouter by loginByPhone and loginByYY.
     */
    private var loginInProgress = false

    private var privacyCheckBox: CheckBox? = null
    private var loadingPopup: LoadingPopupComponent? = null
    private var okCancelDialog: DialogManager? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * Allows exactly one automatic retry of the Baidu one-key token fetch. The entry points set it
     * to true, and the countdown's first timeout clears it.
     */
    private var needRetry = false
    /**
     * Kept in a field so the SDK callback stays referenced while the token request is pending;
     * release() drops it.
     */
    private var oneKeyLoginCallback: OneKeyLoginCallback? = null

    /**
     * Holds every Rx subscription this class starts. It is cleared on release() but disposed on
     * ON_DESTROY, and a disposed composite disposes anything added to it later.
     */
    private var disposables = CompositeDisposable()
    private var lifecycleObserver: LifecycleEventObserver? = null

    private var nickname: String? = ""
        set(value) {
            field = value
            UserInfoCompleteCore.nickname = value
        }

    private var avatar: String? = ""
        set(value) {
            field = value
            UserInfoCompleteCore.avatar = value
        }

    private var gender: String? = ""

    /**
     * Used by loginByYO so that loginWithToken runs on the handler's thread rather than on the
     * auth SDK's callback thread; release() removes its pending posts.
     */
    private val mHandler: SafeDispatchHandler = SafeDispatchHandler()

    /**
     * While true, a checked or absent privacy checkbox skips the consent dialog. Nothing shown
     * here sets it to false.
     */
    private var privacyDialogEnabled: Boolean = true

    init {
        lifecycleObserver =
            LifecycleEventObserver { source, event -> onLifecycleEvent(source, event) }
        // Registers on whichever activity is current when the provider is built. Without a
        // FragmentActivity, no lifecycle teardown is wired.
        val activity = context as? FragmentActivity
        activity?.lifecycle?.let {
            lifecycleObserver?.let { it1 ->
                it.addObserver(
                    it1
                )
            }
        }
    }


    companion object {

        const val TAG = "LoginProvider"
        const val BD_TOKEN_FAIL_CODE = 400801

        /**
         * 登录渠道记录
         */
        var loginType: String = HiidoStatKeys.LOGIN_TYPE_UNREPORT

    }

    /**
     * A bind counts as successful only if code is 0, the parsed yyuid is non-zero and the credit
     * is non-empty. For example, code 0, yyuid "123" and credit "abc" post a BindSuccessEvent.
     * Code 0 with an empty credit goes to the failure path, which shows the server's msg or
     * "绑定失败".
     */
    private fun handleBindYyResponse(rsp: LoginBindRsp) {
        log("bindYyByServer rsp=$rsp")
        val yyNumber = StringUtil2.safeParseLong(rsp.data?.returndata?.yyuid)
        val creditToken = rsp.data?.returndata?.credit ?: ""
        if (rsp.code == 0 && yyNumber != 0L && !TextUtils.isEmpty(creditToken)) {
            EventBus.getDefault().post(
                BindSuccessEvent(
                    LgnBindSuccessData(
                        rsp.data?.returndata?.yyuid,
                        creditToken,
                        null
                    )
                )
            )
        } else {
            onYyBindLoginFail(rsp.msg)
        }
    }

    /**
     * Restarts a five-second watchdog for the Baidu one-key token. The tick handler is empty; only
     * onFinish matters. When the first timeout arrives with needRetry true, the flag is cleared, a
     * fresh countdown starts and the token is fetched again with no skipUrl. A second timeout
     * reports failure. So a login started at time 0 retries at 5 s and fails at 10 s unless a
     * result cancels the timer first.
     */
    private fun startBdOneKeyCountdown(isOneKeyBind: Boolean) {
        log("startBdOneKeyLoginCountdown oldCountdown = $countdownTimer")
        // Cancels any earlier timer so that only one countdown can fire.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                log("BdOneKeyLoginCountdown onFinish 一键登录超时了重试 needRetry = $needRetry")
                if (needRetry) {
                    needRetry = false
                    context?.run {
                        startBdOneKeyCountdown(isOneKeyBind)
                        fetchBdOneKeyToken(this, isOneKeyBind, null)
                    }
                } else {
                    log("#登录态#一键登录超时")
                    onBdOneKeyLoginFail()
                    StatisticMonitorService.get(LoginSampling::class.java).setError(
                        LoginSampling.LoginType.Third.value,
                        LoginSampling.PlatformType.BaiduOneKey.value,
                        0,
                        "一键登录超时"
                    ).sendToDataPool()
                }
            }
        }.apply { start() }
    }

    private fun handleBindYyError(error: Throwable) {
        logError("bindYyByServer error=${error.message}")
        onYyBindLoginFail(null)
    }

    /**
     * The IME is hidden before the network check, so it is hidden even when the call returns
     * early. isNetworkAvailable shows the "网络不给力" toast itself.
     */
    private fun thirdPartyAuthorize(type: ThirdType) {
        (context as? Activity)?.run {
            ImeUtil.hideIME(this)
        }
        if (!isNetworkAvailable()) {
            return
        }
        showLoading()
        loginInProgress = true
        // The actual QQ or WeChat authorization runs only after the home plugin has loaded, and it
        // is dispatched by ThirdPartyAuthorizeCall.
        HomePluginManager.runAfterLoaded(ThirdPartyAuthorizeCall(type, this))
    }


    private fun cancelBdOneKeyCountdown() {
        log("cancelBdOneKeyLoginCountdown currentCountdown = $countdownTimer")
        countdownTimer?.cancel()
    }

    /**
     * Chooses between checking for a historical account and binding directly. If the WebLogService
     * config is unavailable, the switch counts as off and binding goes straight to loginWithToken
     * with the mobile value.
     */
    private fun queryHistoryOrBind(
        skipUrl: String?,
        result: OneKeyLoginResult
    ) {
        val dartsNullable = DartsApi.getDartsNullable(WebLogService::class.java)
        val isneedQueryHistorySwitch = dartsNullable?.isNeedQueryHistoryAccount() ?: false
        log("isneedQueryHistorySwitch=$isneedQueryHistorySwitch")
        if (isneedQueryHistorySwitch) {
            queryAccountHistory(skipUrl, result)
        } else {
            loginWithToken(result.mobile, LOGIN_TYPE.ONE_KEY_BIND)
        }
    }

    /**
     * Returns true when login may proceed. When teenager mode is on, it shows the limit dialog and
     * returns false.
     */
    private fun isNotTeenagerMode(): Boolean {
        val isOpenTeenagerService =
            ServiceLocator.getService(TeenagerModeService::class.java).teenagerModeOpenState
        if (isOpenTeenagerService) {
            ServiceLocator.getService(TeenagerModeService::class.java).showTeenagerModeLimitDialog(context)
        }
        return !isOpenTeenagerService
    }

    /**
     * Analytics are skipped for the UNREPORT sentinel, which bind flows pass so that they are not
     * counted as a login channel.
     */
    private fun reportLoginType(type: String) {
        if (type == HiidoStatKeys.LOGIN_TYPE_UNREPORT) return
        HiidoReporter.reportWithProperty(HiidoStatKeys.LOGIN_EVENT_ID, "n2212", linkedMapOf("lgn_type" to type))
    }

    /**
     * agree is "1" for agree and "2" for decline, as passed by the consent dialog's buttons. The
     * same UNREPORT sentinel suppresses the event.
     */
    private fun reportPrivacyAgree(agree: String, logType: String) {
        if (logType == HiidoStatKeys.LOGIN_TYPE_UNREPORT) return
        val param = linkedMapOf("agree_ste" to agree, "lgn_type" to logType)
        HiidoReporter.reportWithProperty(HiidoStatKeys.EVENT_ID_LOGIN_PRIVATE_AGREEN, "n2212", param)
    }

    /**
     * Sends both SDK outcomes to handleOneKeyLoginResult; only the fail path forwards skipUrl. A
     * null result on either path goes straight to the failure handling and sampling report.
     */
    private fun fetchBdOneKeyToken(context: Context, isOneKeyBind: Boolean, skipUrl: String?) {
        oneKeyLoginCallback = object : OneKeyLoginCallback() {
            override fun onGuideProcess(p0: OneKeyLoginResult?) {
                super.onGuideProcess(p0)
                log(
                    "onGuideProcess OneKeyLoginResult:%s",
                    p0
                )
            }

            override fun onSuccess(p0: OneKeyLoginResult?) {
                super.onSuccess(p0)
                p0?.resultCode
                log("[getBdOneKeyToken][onSuccess]$p0")
                if (p0 != null) {
                    handleOneKeyLoginResult(p0, isOneKeyBind, true, null)
                } else {
                    log("#登录态#百度一键登录，百度token获取失败")
                    onBdOneKeyLoginFail()
                    StatisticMonitorService.get(LoginSampling::class.java).setError(
                        LoginSampling.LoginType.Third.value,
                        LoginSampling.PlatformType.BaiduOneKey.value,
                        0,
                        "百度token获取失败"
                    ).sendToDataPool()
                }
            }

            override fun onFail(p0: OneKeyLoginResult?) {
                super.onFail(p0)
                log("[getBdOneKeyToken][onFail]$p0")
                log("#登录态#百度一键登录，百度token获取失败")
                if (p0 != null) {
                    handleOneKeyLoginResult(p0, isOneKeyBind, false, skipUrl)
                } else {
                    onBdOneKeyLoginFail()

                    StatisticMonitorService.get(LoginSampling::class.java).setError(
                        LoginSampling.LoginType.Third.value,
                        LoginSampling.PlatformType.BaiduOneKey.value,
                        0,
                        "百度token获取失败"
                    ).sendToDataPool()
                }
            }
        }
        BootsLoginVerifyHelper.loadOneKeyLogin(context, oneKeyLoginCallback!!)
    }

    /**
     * Debug builds whose URI setting is not Product use the test host; all other builds use the
     * production host. Only the account-history request uses this host.
     */
    private fun getThirdLoginHost(): String {
        val s = Env.instance().getUriSetting()
        val isDebug = BasicConfig.getInstance().isDebuggable()
        if (isDebug && s != Env.UriSetting.Product) {
            return "https://thirdlogin-test.example"
        }
        return "https://thirdlogin.example"
    }

    /**
     * The toast text depends on connectivity at the moment of failure: a "try another method"
     * message when online, and a network hint when offline.
     */
    private fun showLoginFailToast() {
        hideLoadingProgressBar()
        ToastUtil.show(
            if (PhoneInfoUtil.isNetworkAvailable(context))
                "登录失败，请选择其他登录方式"
            else
                "暂无网络，请查看wifi或移动数据链接情况"
        )
    }

    /**
     * Shared Baidu failure path: hide the popup, stop the watchdog so it cannot fire a second
     * failure, toast, and then notify IAuthCore once the plugin is loaded.
     */
    private fun onBdOneKeyLoginFail() {
        hideLoadingProgressBar()
        cancelBdOneKeyCountdown()
        showLoginFailToast()

        HomePluginManager.runAfterLoaded { ServiceLocator.getService(IAuthCore::class.java).oneKeyLoginFail() }
    }

    private fun handleOneKeyLoginResult(
        result: OneKeyLoginResult,
        isOneKeyBind: Boolean,
        isSuccess: Boolean,
        skipUrl: String?
    ) {
        log("isSuccess:%s OneKeyLoginResult code:%s msg:%smobile:%s enable:%s hasHistory:%s encryptPhoneNum:%s operator:%s sign:%s",
            isSuccess,
            result.resultCode,
            result.resultMsg,
            result.mobile,
            result.enable,
            result.hasHistory,
            result.encryptPhoneNum,
            result.operator,
            result.sign
        )
        if (isSuccess || result.resultCode != BD_TOKEN_FAIL_CODE) {
            log("#登录态#百度一键登录失败，code:${result.resultCode},msg:${result.resultMsg}")
            onBdOneKeyLoginFail()
            StatisticMonitorService.get(LoginSampling::class.java).setError(
                LoginSampling.LoginType.Third.value,
                LoginSampling.PlatformType.BaiduOneKey.value,
                result.resultCode,
                result.resultMsg
            ).sendToDataPool()
        } else {
            // The countdown is stopped before the next step starts, so the five-second timeout
            // cannot report failure while the bind or login request is still running.
            cancelBdOneKeyCountdown()
            if (isOneKeyBind) {
                queryHistoryOrBind(skipUrl, result)
            } else {
                // The result's mobile value is passed to loginWithToken as the token.
                loginWithToken(result.mobile, LOGIN_TYPE.BD_ONE_KEY)
            }
        }
    }

    /**
     * msg is the server message when there is one; a null msg falls back to the generic
     * bind-failure text.
     */
    private fun onYyBindLoginFail(msg: String?) {
        hideLoadingProgressBar()
        ToastUtil.show(msg ?: "绑定失败")
        HomePluginManager.runAfterLoaded { ServiceLocator.getService(IAuthCore::class.java).oneKeyLoginFail() }
    }

    /**
     * Evaluated on every access, so two reads in one method can return different activities. The
     * current activity is used when there is one, otherwise the main activity.
     */
    private val context: Context?
        get() {
            val manager = GlobleActivityManager
            return manager.lifeCallback.currentActivity ?: manager.mainActivity
        }

    /**
     * On destroy, the composite is disposed for good, and the observer is removed from the
     * lifecycle of whatever activity is current at that moment.
     */
    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!disposables.isDisposed()) {
                disposables.dispose()
            }
            val activity = context as? FragmentActivity
            activity?.lifecycle?.let {
                lifecycleObserver?.let { it1 -> it.removeObserver(it1) }
            }
        }
    }

    private fun removeDisposable(disposable: Disposable) {
        disposables.remove(disposable)
    }

    private fun reportPrivacyLogin(type: String) {
        HiidoReporter.reportWithProperty(HiidoStatKeys.EVENT_ID_LOGIN_PRIVATE, "n2212", linkedMapOf("lgn_type" to type))
    }

    /**
     * skipUrl may be null; it is then parsed as an empty string, and every missing parameter
     * becomes "". Any failure while getting the token or querying history still falls back to
     * ONE_KEY_BIND login, so the user always reaches a login attempt.
     */
    private fun queryAccountHistory(
        skipUrl: String?,
        result: OneKeyLoginResult
    ) {
        val paramsMap = UrlUtil.getUrlParams(skipUrl ?: "")
        val appid = paramsMap["appid"] ?: ""
        val logintoken = paramsMap["logintoken"] ?: ""
        val acct = paramsMap["acct"] ?: ""
        val source = paramsMap["source"] ?: ""
        val returntype = paramsMap["returntype"] ?: ""

        // No subscribeOn is applied here, so the token source runs on whatever scheduler
        // getOneKeyToken itself uses; results are delivered on the main thread.
        val disposable = BootsLoginVerifyHelper.getOneKeyToken()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tokenInfo ->
                    sendAccountHistoryRequest(
                        appid,
                        logintoken,
                        acct,
                        source,
                        returntype,
                        result,
                        tokenInfo
                    )
                },
                { error -> onOneKeyTokenError(result, error) }
            )

        addDisposable(disposable)
    }

    private fun sendAccountHistoryRequest(
        appid: String,
        logintoken: String,
        acct: String,
        source: String,
        returntype: String,
        result: OneKeyLoginResult,
        tokenInfo: OneKeyTokenInfo
    ) {
        // The request goes to the third-login host chosen by getThirdLoginHost, unlike
        // queryBindInfo, which uses ApiManager's default create().
        val service = ApiManager.instance().getApi(getThirdLoginHost(), AccountHistoryApi::class.java)

        // 中间三个参数使用接口默认值
        val disposable = service.queryAccountHistory(
            appid, logintoken, acct, source, returntype,
            token = tokenInfo.token ?: "",
            accessCode = tokenInfo.accessCode ?: "",
            operator = tokenInfo.operator ?: "",
            authCode = tokenInfo.authCode ?: "",
            sign = tokenInfo.sign ?: ""
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { rsp -> onAccountHistoryResponse(result, rsp) },
                { error -> onAccountHistoryError(result, error) }
            )

        addDisposable(disposable)
    }

    /**
     * A code of -2 with a non-empty url means the user must pick a historical account in a web
     * page, so loading is hidden and login stops there. Any other response continues with
     * ONE_KEY_BIND login.
     */
    private fun onAccountHistoryResponse(result: OneKeyLoginResult, rsp: AccountHistoryRsp) {
        log("queryAccountHistory rsp=$rsp")
        val url = rsp.data?.url
        if (rsp.code == -2 && !TextUtils.isEmpty(url) && context is Activity) {
            ServiceLocator.getService(WebViewService::class.java)
                .toJSSupportedWebView(context as Activity, url)
            hideLoadingProgressBar()
        } else {
            loginWithToken(result.mobile, LOGIN_TYPE.ONE_KEY_BIND)
        }
    }

    private fun onAccountHistoryError(result: OneKeyLoginResult, error: Throwable) {
        logError("queryAccountHistory error=$error")
        loginWithToken(result.mobile, LOGIN_TYPE.ONE_KEY_BIND)
    }

    private fun onOneKeyTokenError(result: OneKeyLoginResult, error: Throwable) {
        logError("getOneKeyToken error=$error")
        loginWithToken(result.mobile, LOGIN_TYPE.ONE_KEY_BIND)
    }


    /**
     * All three log helpers use the tag "LoginProvider#[宿主]".
     */
    private fun log(msg: String?) {
        Logger.info(TAG + "#[宿主]", msg)

    }

    private fun log(format: String?, vararg args: Any?) {
        Logger.infoFormat(TAG + "#[宿主]", format, *args)
    }

    private fun logError(msg: String?) {
        Logger.error(TAG + "#[宿主]", msg)
    }

    fun setPrivacyAgreed(value: Boolean) {
        privacyAgreed = value
    }

    fun setPrivacyCheckBox(checkBox: CheckBox?) {
        this.privacyCheckBox = checkBox
    }

    /**
     * Replaces the composite without clearing the previous one, whose subscriptions keep running.
     * Replacing it also makes tracking work again after ON_DESTROY has disposed the old one.
     */
    fun setDisposables(compositeDisposable: CompositeDisposable) {
        this.disposables = compositeDisposable
    }

    fun setLifecycleObserver(observer: LifecycleEventObserver?) {
        this.lifecycleObserver = observer
    }

    fun setWeChatLoginComplete(complete: Boolean) {
        this.weChatLoginComplete = complete
    }

    fun isWeChatLoginStarted(): Boolean = loginInProgress

    fun setWeChatLoginStarted(started: Boolean) {
        loginInProgress = started
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Sends the skipUrl parameters, the five one-key token fields (null becomes ""), and the
     * device HDID. The response goes to handleBindYyResponse and errors go to handleBindYyError,
     * both on the main thread.
     */
    private fun queryBindInfo(skipUrl: String, oneKeyTokenInfo: OneKeyTokenInfo) {
        val paramsMap = UrlUtil.getUrlParams(skipUrl)
        val appid = paramsMap["appid"] ?: ""
        val logintoken = paramsMap["logintoken"] ?: ""
        val acct = paramsMap["acct"] ?: ""
        val source = paramsMap["source"] ?: ""
        val returntype = paramsMap["returntype"] ?: ""

        val device = HdidUtil.getHdid(BasicConfig.getInstance().getAppContext())

        disposables.add(
            ApiManager.instance().create(LoginBindApi::class.java).queryBindInfo(
                appid, logintoken, acct, source, returntype,
                oneKeyTokenInfo.token ?: "",
                oneKeyTokenInfo.accessCode ?: "",
                oneKeyTokenInfo.operator ?: "",
                oneKeyTokenInfo.authCode ?: "",
                oneKeyTokenInfo.sign ?: "",
                device
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rsp -> handleBindYyResponse(rsp) },
                    { error -> handleBindYyError(error) }
                )
        )
    }

    /**
     * The popup is shown only when the context is a FragmentActivity. The Baidu countdown starts
     * regardless, so the timeout still fires without a visible popup.
     */
    private fun showLoadingPopup(
        isBdOneKeyLogin: Boolean,
        isOneKeyBind: Boolean,
        msg: String,
        needBackground: Boolean
    ) {
        (context as? FragmentActivity)?.let {
            ReflectAccelerator.updateActivityResource(it, it.resources)
            val param = Bundle()
            param.putString("msg", msg)
            param.putBoolean("needBackground", needBackground)
            param.putBoolean("canCanceled", true)
            val fragment = FragmentUtil.showDialogFragment(
                it,
                it.supportFragmentManager,
                param,
                LoadingPopupComponent::class.java,
                "loading_popup"
            )
            // If the fragment helper returns something other than LoadingPopupComponent,
            // loadingPopup stays null and hideLoadingProgressBar has nothing to dismiss.
            loadingPopup = fragment as? LoadingPopupComponent
        }
        if (isBdOneKeyLogin) {
            startBdOneKeyCountdown(isOneKeyBind)
        }
    }

    /**
     * 显示toast
     */
    fun showToast(txt: String) {
        ToastUtil.show(txt)
    }

    /**
     * 隐私协议前置弹框
     */
    fun loginWithPrivacyCheck(
        loginType: String,
        process: ((isAgree: Boolean) -> Unit)
    ) {
        reportLoginType(loginType)
        Companion.loginType = loginType
        // The dialog is skipped when there is no checkbox, or the checkbox is checked, and
        // privacyDialogEnabled is true. In every other case the user must answer the dialog before
        // process runs.
        if (privacyCheckBox == null || privacyCheckBox?.isChecked != false) {
            if (privacyDialogEnabled) {
                process(true)
                return
            }
        }
        // This event has no UNREPORT check, so it is sent for bind flows too.
        reportPrivacyLogin(loginType)

        val builder = SpannableStringBuilder("需同意隐私政策才能操作")
        // Span 3 to 7 covers the four characters "隐私政策" in the message; tapping them opens the
        // privacy rules page through PrivacySpan.
        builder.setSpan(
            PrivacySpan(
                BasicConfig.getInstance().appContext.resources
                    .getColor(R.color.qi)
            ), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Any earlier consent dialog is dismissed first, so repeated taps never stack dialogs.
        okCancelDialog?.dismissDialog()

        okCancelDialog = DialogManager(context)
        okCancelDialog?.showOkCancelDialog(
            "",
            builder,
            "同意",
            "不同意",
            false,
            object : DialogHelper.OkCancelListener() {
                override fun onOk() {
                    // Agreeing also ticks the on-screen checkbox, so later logins skip the dialog.
                    getPrivacyCheckBox()?.isChecked = true
                    reportPrivacyAgree("1", loginType)
                    process(true)
                }

                override fun onCancel() {
                    super.onCancel()
                    reportPrivacyAgree("2", loginType)
                    process(false)
                }
            }
        )
    }

    /**
     * One-key binding of a YY account. The token goes straight to queryBindInfo with skipUrl. The
     * loading popup is shown without the Baidu countdown, because isBdOneKeyLogin stays false.
     */
    fun yyOneKeyBind(skipUrl: String) {
        if (!isNotTeenagerMode()) {
            return
        }
        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_UNREPORT,
            { agree ->
                if (!agree) return@loginWithPrivacyCheck
                if (context == null) {
                    return@loginWithPrivacyCheck
                }
                needRetry = true
                showLoading(isOneKeyBind = true)
                val disposable = BootsLoginVerifyHelper.getOneKeyToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { tokenInfo -> onOneKeyTokenReceived(skipUrl, tokenInfo) },
                        { error -> onOneKeyBindError(error) }
                    )
                getDisposables().add(disposable)
            }
        )
    }

    private fun onOneKeyBindError(error: Throwable) {
        logError("yyOneKeyBind error=${error.message}")
        onYyBindLoginFail(null)
    }

    private fun onOneKeyTokenReceived(skipUrl: String, tokenInfo: OneKeyTokenInfo) {
        queryBindInfo(skipUrl, tokenInfo)
    }

    /**
     * Has a side effect: shows the "网络不给力" toast when the network is unavailable.
     */
    fun isNetworkAvailable(): Boolean {
        val isAvailable = PhoneInfoUtil.isNetworkAvailable(context)
        if (!isAvailable) {
            ToastUtil.show("网络不给力")
        }
        return isAvailable
    }

    /**
     * Always checks the network first. Offline, it hides loading, toasts and returns. For
     * BD_ONE_KEY and ONE_KEY_BIND, token is the phone result's mobile; for YO_YY it is an access
     * token. The provider-specific call runs inside runAfterLoaded.
     */
    fun loginWithToken(token: String, loginType: LOGIN_TYPE) {
        if (!PhoneInfoUtil.isNetworkAvailable(context)) {
            hideLoadingProgressBar()
            ToastUtil.show("网络不给力")
            return
        }
        val loginTypeName = when (loginType) {
            LOGIN_TYPE.YO_YY -> "yo 开黑登录"
            LOGIN_TYPE.ONE_KEY_BIND -> "百度一键绑定"
            LOGIN_TYPE.BD_FULL_SCREEN_LOGIN -> "百度全屏登录"
            LOGIN_TYPE.BD_ONE_KEY -> "百度手机号一键登录"
        }
        log("#登录态#$loginTypeName" + "开始登录")

        HomePluginManager.runAfterLoaded {
            val authCore = ServiceLocator.getService(IAuthCore::class.java)
            when (loginType) {
                LOGIN_TYPE.BD_ONE_KEY -> {
                    authCore.setThirdPartyLoginType(ThirdType.BDONEKEY)
                    authCore.thirdPartyLogin(
                        "bdOneKey",
                        "bdyy",
                        "mobile",
                        token,
                        "",
                        ThirdType.BDONEKEY,
                        "",
                        "",
                        "1"
                    )
                }

                LOGIN_TYPE.BD_FULL_SCREEN_LOGIN -> {
                    // The login type is set to BDONEKEY while the login call itself passes
                    // BDFULLSCREEN.
                    authCore.setThirdPartyLoginType(ThirdType.BDONEKEY)
                    authCore.thirdPartyLogin(
                        "bdFullScreen",
                        "bdyy",
                        "bdyy",
                        token,
                        "",
                        ThirdType.BDFULLSCREEN,
                        "",
                        "",
                        "1"
                    )
                }

                LOGIN_TYPE.ONE_KEY_BIND -> {
                    // Binding retries the account whose login last failed, reusing its stored
                    // third-party token and type. The mobile value is passed as the final
                    // argument.
                    val lastFailAccount = authCore.lastFailAccount
                    authCore.setThirdPartyLoginType(lastFailAccount.thirdPartyType)

                    var firstSpecialId: String? = null
                    var platform: String? = null
                    var appId: String? = null

                    // Only WeChat and QQ get an app id and the two special id strings; any other
                    // type leaves all three null.
                    when (lastFailAccount.thirdPartyType) {
                        ThirdType.WECHAT -> {
                            appId = ThirdAppConfig.wechat()
                                .appId()
                            firstSpecialId = "qq"
                            platform = "wechatU"
                        }

                        ThirdType.QQ -> {
                            appId = ThirdAppConfig.qq()
                                .appId()
                            firstSpecialId = "qqU"
                            platform = "yy"
                        }

                        else -> {
                        }
                    }
                    ServiceLocator.getService(IAuthCore::class.java).thirdPartyLogin(
                        lastFailAccount.name,
                        firstSpecialId, platform,
                        lastFailAccount.thirdPartyToken,
                        "",
                        lastFailAccount.thirdPartyType,
                        appId,
                        token
                    )
                }

                LOGIN_TYPE.YO_YY -> {
                    val thirdType = ThirdType.YOYY
                    authCore.setThirdPartyLoginType(thirdType)
                    // This call uses a different argument list from the other branches, with an
                    // extra false flag and a trailing "1".
                    authCore.thirdPartyLogin(
                        "yoyy", "rmsyy", "rmsyy",
                        token,
                        "",
                        thirdType,
                        "",
                        false,
                        "", "1"
                    )
                }
            }
        }
    }

    fun getLifecycleObserver(): LifecycleEventObserver? {
        return lifecycleObserver
    }

    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    fun getPrivacyCheckBox(): CheckBox? {
        return privacyCheckBox
    }

    fun getPrivacyAgreed(): Boolean {
        return privacyAgreed
    }

    fun isWeChatLoginComplete(): Boolean {
        return weChatLoginComplete
    }

    /**
     * 百度一键登录手机号
     */
    fun loginBdOneKey(isDialog: Boolean) {
        if (!isNotTeenagerMode()) {
            return
        }

        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_MOBILE_ONEKEY,
            {
                if (!it) return@loginWithPrivacyCheck
                log("#登录态#开始百度一键登录")
                context?.let { ctx ->
                    needRetry = true
                    showLoading(isBdOneKeyLogin = true)
                    fetchBdOneKeyToken(ctx, false, null)
                    return@loginWithPrivacyCheck
                }
            }
        )
    }

    /**
     * 绑定其他手机号
     */
    fun loginBindOtherPhone(bindPhoneUrl: String?, process: ((result: Boolean) -> Unit)) {
        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_UNREPORT,
            {
                if (it) {
                    (context as? Activity)?.let { activity ->
                        ServiceLocator.getService(WebViewService::class.java)
                            .toJSSupportedWebView(activity, bindPhoneUrl)
                        process(true)
                        return@loginWithPrivacyCheck
                    }
                }
                process(false)
            }
        )
    }

    /**
     * 百度登录
     */
    fun loginByBaidu() {
        //先判断是否是青少年模式，青少年模式禁止登录
        if (!isNotTeenagerMode()) return
        HiidoReporter.report(HiidoStatKeys.LOGIN_EVENT_ID, HiidoStatKeys.LOGIN_BAIDU)
        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_BAIDU,
            {
                if (!it) return@loginWithPrivacyCheck
                log("#登录态#开始百度登录")

                val instance = PassportSDK.getInstance()
                val dto = WebLoginDTO()
                dto.config = null
                dto.extraParams.add(SapiWebView.EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN)
                // The lambda is not an extension lambda, so this is the LoginProvider, which is
                // handed to BaiduLoginCallback.
                instance.startLogin(context, BaiduLoginCallback(this), dto)
            }
        )
    }

    /**
     * The third-party profile is stored first, which mirrors nickname and avatar into
     * UserInfoCompleteCore, before IAuthCore logs in with the bound yyuid and credit.
     */
    fun loginByBindSuccess(
        bindSuccessData: LgnBindSuccessData?
    ) {
        nickname = bindSuccessData?.thirdData?.nickname
        avatar = bindSuccessData?.thirdData?.avatar
        gender = bindSuccessData?.thirdData?.gender
        HomePluginManager.runAfterLoaded {
            ServiceLocator.getService(IAuthCore::class.java).loginByBindSuccess(
                bindSuccessData?.yyuid,
                bindSuccessData?.credit
            )
        }
    }

    fun loginByOneKeyBind(bindPhoneUrl: String?) {
        if (!isNotTeenagerMode()) return
        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_UNREPORT,
            LoginByOneKeyBindProcess(bindPhoneUrl, this)
        )
    }

    fun loginByPhone() {
        if (!isNotTeenagerMode()) return
        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_MOBILE_SMS,
            { isAgree ->
                if (isAgree) {
                    // Passes the current loginInProgress flag to the phone-login screen.
                    LoginRouter.toPhoneLogin(context, loginInProgress)
                }
            }
        )
    }

    /**
     * QQ登录
     */
    fun loginByQQ() {
        // The context check comes before the teenager check, because the teenager dialog needs a
        // context.
        if (context == null) {
            logError("->loginByQQ context is null")
            return
        }
        //先判断是否是青少年模式，青少年模式禁止登录
        if (isNotTeenagerMode()) {
            loginWithPrivacyCheck(
                HiidoStatKeys.LOGIN_TYPE_QQ,
                {
                    if (it) {
                        log("#登录态#开始QQ登录")
                        thirdPartyAuthorize(ThirdType.QQ)
                    }
                }
            )
        } else {
            log("#登录态#青少年模式不可以QQ登录")
        }

    }

    /**
     * 微信登录
     */

    fun loginByWx() {
        // Same structure as loginByQQ, with WeChat as the authorization type.
        if (context == null) {
            logError("->loginByWx context is null")
            return
        }

        //先判断是否是青少年模式，青少年模式禁止登录
        if (isNotTeenagerMode()) {
            loginWithPrivacyCheck(
                HiidoStatKeys.LOGIN_TYPE_WX,
                {
                    if (it) {
                        log("#登录态#开始微信登录")
                        thirdPartyAuthorize(ThirdType.WECHAT)
                    }
                }
            )
        } else {
            log("#登录态#青少年模式不可以微信登录")
        }
    }

    /**
     * yo 开黑登录
     */
    fun loginByYO(block: ((type: Int) -> Unit)) {
        log("loginByYO ...")
        if (!isNotTeenagerMode()) return
        HiidoReporter.report(HiidoStatKeys.LOGIN_EVENT_ID, HiidoStatKeys.LOGIN_MOBILE)
        val startWebLogin = {
            YYAuthSDK.startWebActivity(context) { type, data ->
                log("startWebActivity success type=$type,$data")
                val rsp = JsonParser.fromJson(data, YoLoginRsp::class.java)
                // Both a null parse result and an empty token land here, hiding loading and
                // showing the empty-token toast.
                if (!rsp?.accessToken.isNullOrEmpty()) {
                    mHandler.post { loginWithToken(rsp?.accessToken ?: "", LOGIN_TYPE.YO_YY) }
                } else {
                    hideLoadingProgressBar()
                    showToast("登录失败token为空")
                }
                block(type)
            }
        }
        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_YY,
            {
                if (!it) return@loginWithPrivacyCheck
                showLoading()
                YYAuthSDK.creditLogin(YYAuthSDK.uid, object : CreditLoginCallback {
                    override fun onFailure(error: String?) {
                        log("creditLogin onFailure--> $error")
                        startWebLogin()
                    }

                    override fun onSuccess(data: String?) {
                        log(":creditLogin onSuccess--> $data")
                        val rsp = JsonParser.fromJson(data, CreditLoginRsp::class.java)
                        if (!rsp?.data?.accessToken.isNullOrEmpty()) {
                            mHandler.post {
                                loginWithToken(
                                    rsp?.data?.accessToken ?: "",
                                    LOGIN_TYPE.YO_YY
                                )
                            }
                        } else {
                            startWebLogin()
                        }
                    }
                })
            }
        )
    }

    /**
     * YY 开黑登录
     */
    fun loginByYY() {
        //先判断是否是青少年模式，青少年模式禁止登录
        if (!isNotTeenagerMode()) return
        loginWithPrivacyCheck(
            HiidoStatKeys.LOGIN_TYPE_YY,
            {
                if (it) {
                    LoginRouter.toYyLogin(context, loginInProgress)
                }
            }
        )
    }


    /**
     * Invoked by the third-party auth service; stores the same flag that setWeChatLoginComplete
     * writes.
     */
    override fun onWeChatLoginComplete(complete: Boolean) {
        log("onWeChatLoginComplete $complete")
        weChatLoginComplete = complete
    }

    /**
     * Goes through the property setters, so nickname and avatar also reach UserInfoCompleteCore.
     */
    override fun onUserInfo(userName: String?, userIcon: String?, userGender: String?) {
        nickname = userName
        avatar = userIcon
        gender = userGender
    }

    /**
     * Safe to call repeatedly: once the popup is dismissed the field is null. If the dismiss
     * throws, the error is logged and the field keeps its old value.
     */
    override fun hideLoadingProgressBar() {
        try {
            loadingPopup?.dismissAllowingStateLoss()
            loadingPopup = null
        } catch (e: Throwable) {
            logError("hideLoadingProgressBar $e")
        }
    }

    /**
     * 清理订阅、弹框、回调和加载框
     */
    fun release() {
        // clear(), unlike the ON_DESTROY dispose(), leaves the composite usable for later logins.
        disposables.clear()
        okCancelDialog?.dismissDialog()
        okCancelDialog = null
        privacyCheckBox = null
        oneKeyLoginCallback = null
        // Drops queued loginWithToken posts from loginByYO, so no login starts after release.
        mHandler.removeCallbacksAndMessages(null)
        cancelBdOneKeyCountdown()
        hideLoadingProgressBar()
    }

    /**
     * Posting to the main thread lets this be called from SDK callback threads. The defaults show
     * a plain "登录中..." popup with no Baidu countdown.
     */
    fun showLoading(
        msg: String = "登录中...",
        isBdOneKeyLogin: Boolean = false,
        isOneKeyBind: Boolean = false,
        needBackground: Boolean = true
    ) {
        YYTaskExecutor.postToMainThread(
            {
                showLoadingPopup(
                    isBdOneKeyLogin,
                    isOneKeyBind,
                    msg,
                    needBackground
                )
            }, 0
        )
    }

    enum class LOGIN_TYPE {
        ONE_KEY_BIND, BD_FULL_SCREEN_LOGIN, BD_ONE_KEY, YO_YY
    }

    /**
     * Colors the privacy words with the given color and underlines them. A tap opens the
     * configured privacy rules URL, and an empty URL is only logged.
     */
    inner class PrivacySpan(
        var color: Int,
    ) : ClickableSpan() {

        override fun onClick(v: View) {
            (context as? Activity)?.let {
                val privacyRulesUrl = DartsApi.getDartsNullable(DreamerInjects.DreamerConfig::class.java)?.getPrivacyRulesUrl()
                if (!privacyRulesUrl.isNullOrEmpty()) {
                    ServiceLocator.getService(WebViewService::class.java)
                        ?.toJSSupportedWebView(it, privacyRulesUrl)
                } else {
                    logError("getPrivacyRulesUrl is null")
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = this.color
            ds.isUnderlineText = true
        }

    }

}
