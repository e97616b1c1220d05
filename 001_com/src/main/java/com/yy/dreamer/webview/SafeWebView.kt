/*
 * Turns a WebView into a configurable page host that must be set up through configView before it
 * serves JS calls. configView stores the context weakly, attaches the WebHelper and its clients,
 * fills two JS entry objects with API modules, registers a local broadcast receiver and event
 * subscriber, subscribes to login events and binds a lifecycle observer. Login results reach the
 * page as javascript: URLs sent through loadUrl, so they pass the same URL filter as normal pages.
 * doDestroy undoes this setup and then either hands the view to WebViewRecycler or destroys it,
 * and a recycled view can be configured again.
 */
package com.yy.dreamer.webview

import configapi.WebLogService
import login.LoginStateHolder
import event.LoginFailEvent
import auth.LoginSucceedEvent
import subscriber.WebViewEventSubscriber
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.MutableContextWrapper
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.common.javascript.JavaScriptInterface
import com.yy.common.javascript.JsBridge
import com.yy.common.javascript.JsBridgeHolder
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.common.util.AppEnv
import com.yy.core.auth.IAuthCore
import com.yy.core.home.HomeIsNewUserEntityNew
import com.yy.core.home.IHomePageApi
import com.yy.core.yyp.smart.SmartFlyper
import com.yy.dreamer.R
import com.yy.dreamer.webview.cache.inteceptor.NetTrafficMonitorInterceptor
import com.yy.dreamer.webview.jsapimodule.BasicBizModule
import com.yy.dreamer.webview.jsapimodule.DataApiModule
import com.yy.dreamer.webview.jsapimodule.DeviceApiModule
import com.yy.dreamer.webview.jsapimodule.EventModule
import com.yy.dreamer.webview.jsapimodule.PackageModule
import com.yy.dreamer.webview.jsapimodule.SupportApiModule
import com.yy.dreamer.webview.jsapimodule.WebIpcModule
import com.yy.dreamer.webview.utils.UseBizJsInterceptor
import com.yy.dreamer.webview.utils.WebViewUrlInterceptorUtils
import com.yy.mobile.EventBus
import com.yy.mobile.util.PhoneInfoUtil
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.widget.toast.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import tv.athena.util.StringUtils

open class SafeWebView : WebView {
    /**
     * Held weakly so the view does not keep an activity alive; the JS modules and the broadcast
     * manager read it once during configView.
     */
    private var contextRef: WeakReference<Context>? = null
    private var receiver: WebBroadcastReceiver? = null
    private var eventSubscriber: WebViewEventSubscriber? = null
    private var webHelper: WebHelper? = null
    private var jsInterface: JavaScriptInterface? = null
    private var jsBridge: JsBridge? = null
    private var eventApiModule: EventModule? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var supportApiModule: SupportApiModule? = null
    private var webApiModule: BasicBizModule? = null
    /**
     * Holds an API holder given before the support module exists; initJsInterfaces applies it and
     * then clears it.
     */
    private var pendingApiHolder: SupportWebApiHolder? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Set to true by doDestroy and back to false at the end of configView, so a recycled view
     * reports live again once it is reconfigured.
     */
    private var destroyed = false
    var originUrl: String? = null
        private set
    var uiDelegate: UiDelegate? = null
        private set
    /**
     * Set to null by doDestroy; addDisposable creates a new one when needed, so subscriptions made
     * after a recycle are still tracked.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()
    private var lifecycleObserver: WebViewLifecycleObserver? = WebViewLifecycleObserver()
    /**
     * Only configView sets this, and doDestroy does not reset it, so a recycled view still reports
     * true.
     */
    private var configured = false
    constructor(context: Context) : super(context) {
        Logger.info(TAG, "[init]$this")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Logger.info(TAG, "[init]$this")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Logger.info(TAG, "[init]$this")
    }

    /**
     * Recreates the container when doDestroy has cleared it, so the subscriptions made on a second
     * configView can still be disposed later.
     */
    private fun addDisposable(disposable: Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    /**
     * Both consumers hold the view weakly, so the bus does not keep a destroyed view alive.
     * Success events are throttled to the last one in each 200 ms window, so a burst of logins
     * gives one callback. The disposables are cancelled in doDestroy.
     */
    private fun subscribeEvents() {
        addDisposable(
            EventBus.getDefault()
                .observe(LoginSucceedEvent::class.java)
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribe(
                    LoginSuccessConsumer(
                        WeakReference(
                            this
                        )
                    )
                )
        )
        addDisposable(
            EventBus.getDefault()
                .observe(LoginFailEvent::class.java)
                .onTerminateDetach()
                .subscribe(
                    LoginFailureConsumer(
                        WeakReference(
                            this
                        )
                    )
                )
        )
    }

    /**
     * Null until configView supplies a WebHelper and again after doDestroy releases it;
     * LoginSuccessConsumer checks this value against its host allow list.
     */
    val host: String?
        get() = if (webHelper != null) {
            webHelper!!.getHost()
        } else null

    /**
     * Adds the module to both JS channels so a page sees it whichever object it calls; before
     * configView both are null and the call does nothing.
     */
    fun addApiModule(module: IApiModule) {
        if (jsInterface != null) {
            jsInterface!!.addApiModule(module)
        }
        if (jsBridge != null) {
            jsBridge!!.addModule(module)
        }
    }

    /**
     * The order matters. contextRef must be set before initJsInterfaces because the modules read
     * it. The JS interfaces are added before initWebView calls loadUrl, so the first page load
     * already sees them.
     */
    fun configView(
        activity: Context,
        lifecycleOwner: LifecycleOwner?,
        uiDelegate: UiDelegate,
        url: String?,
        helper: WebHelper,
        webViewClient: WebClient?,
        chromeClient: YyWebChromeClient? = null
    ) {
        this.lifecycleOwner = lifecycleOwner
        contextRef = WeakReference(activity)
        this.uiDelegate = uiDelegate
        initWebHelper(helper, webViewClient, url, chromeClient)
        initJsInterfaces(uiDelegate, url)
        initWebView(url)
        subscribeEvents()
        updateLifecycleObserver()
        destroyed = false
        configured = true
    }

    /**
     * Always passes invokeDestroy as true, so this form clears the cache and, when the view is not
     * recycled, calls destroy().
     */
    fun doDestroy(activity: Context?, isForce: Boolean = false) {
        doDestroy(activity, isForce, true)
    }

    /**
     * 处理 WebView 销毁逻辑（清理 JS/资源、释放 WebHelper、回收或 destroy）
     * @param isForce 强制销毁
     * @param invokeDestroy 是否清理缓存并执行真实 WebView.destroy()
     */
    fun doDestroy(activity: Context?, isForce: Boolean = false, invokeDestroy: Boolean = true) {
        Logger.info(TAG, "doDestroy$originUrl mWebView = ${hashCode()}")
        MediaUploadUtils.release(this)
        destroyed = true
        // The observer is removed before lifecycleOwner is nulled, because afterwards there is no
        // owner left to remove it from.
        if (lifecycleObserver != null && lifecycleOwner != null) {
            lifecycleOwner!!.lifecycle.removeObserver(lifecycleObserver!!)
        }
        // Unregisters from the manager saved in initWebView; if no context was alive then, the
        // receiver was never registered and only release() applies.
        if (receiver != null) {
            localBroadcastManager?.unregisterReceiver(receiver!!)
            receiver!!.release()
        }
        eventSubscriber?.onEventUnBind()
        lifecycleOwner = null
        receiver = null
        localBroadcastManager = null
        if (contextRef != null) {
            contextRef!!.clear()
            contextRef = null
        }
        // A failing release is logged and does not stop the rest of the teardown.
        try {
            if (jsInterface != null) {
                jsInterface!!.release()
                jsInterface = null
            }
            if (jsBridge != null) {
                jsBridge!!.release()
                jsBridge = null
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        stopLoading()
        removeAllViews()
        setTag(null)
        clearHistory()
        // The cache is kept when invokeDestroy is false, which suits a caller that keeps the view
        // around.
        if (invokeDestroy) {
            clearCache(true)
        }
        if (webHelper != null) {
            webHelper!!.release()
            webHelper = null
        }
        supportApiModule = null
        uiDelegate = null
        eventApiModule = null
        webApiModule = null
        // Disposing cancels the login subscriptions and any pending queryIsNewUserNew request that
        // LoginSuccessConsumer added, so no callback reaches a torn-down page.
        if (disposables != null) {
            disposables!!.dispose()
            disposables!!.clear()
            disposables = null
        }
        // Pairs with the JsBridgeHolder.register call in initJsInterfaces.
        JsBridgeHolder.clear()
        lifecycleObserver = null
        // A view built on a MutableContextWrapper goes back to the recycler unless the caller
        // forces destruction. For example, isForce=true with invokeDestroy=false skips both
        // branches, so the view is neither recycled nor destroyed.
        if (context is MutableContextWrapper && !isForce) {
            WebViewRecycler.recycle(this)
        } else {
            if (invokeDestroy) {
                destroy()
            }
        }
    }

    /**
     * WebView 是否已完成配置
     */
    fun isConfigured(): Boolean = configured

    /**
     * Each channel gets its own DataApiModule, DeviceApiModule, WebIpcModule and PackageModule,
     * while the support, event and basic business modules are single instances shared by both
     * channels. Pages reach them as AndroidJSInterfaceV2 and YYHDApi.
     */
    @SuppressLint("JavascriptInterface")
    private fun initJsInterfaces(
        uiDelegate: UiDelegate,
        url: String?
    ) {
        jsInterface = JavaScriptInterface(this)
        jsBridge = JsBridge(this)
        val activityContext = contextRef?.get()
        supportApiModule = SupportApiModule(activityContext, uiDelegate, false, url)
        eventApiModule = EventModule(activityContext)
        webApiModule = BasicBizModule(activityContext)
        jsInterface!!.addApiModule(supportApiModule)
        jsInterface!!.addApiModule(eventApiModule)
        jsInterface!!.addApiModule(DataApiModule(activityContext, hashCode()))
        jsInterface!!.addApiModule(DeviceApiModule())
        jsInterface!!.addApiModule(WebIpcModule(url))
        jsInterface!!.addApiModule(PackageModule())
        jsInterface!!.addApiModule(webApiModule)
        val bridgeContext = contextRef?.get()
        jsBridge!!.addModule(supportApiModule)
        jsBridge!!.addModule(eventApiModule)
        jsBridge!!.addModule(DataApiModule(bridgeContext, hashCode()))
        jsBridge!!.addModule(DeviceApiModule())
        jsBridge!!.addModule(WebIpcModule(url))
        jsBridge!!.addModule(PackageModule())
        jsBridge!!.addModule(webApiModule)
        // Applies a holder that setJuSupportWebApiHolder saved while the support module did not
        // yet exist.
        if (pendingApiHolder != null) {
            supportApiModule?.setApiHolder(pendingApiHolder)
            pendingApiHolder = null
        }
        Logger.info(
            TAG,
            "SET setJuSupportWebApiHolder webview = " + hashCode() + ", originUrl = " + originUrl
        )
        supportApiModule!!.attachWebView(this)
        Logger.info(
            TAG,
            "SET setJuSupportWebApiHolder yyjsInterfaceV2 = " + jsInterface!!.hashCode()
        )
        addJavascriptInterface(jsInterface!!, "AndroidJSInterfaceV2")
        addJavascriptInterface(jsBridge!!, "YYHDApi")
        // The event module is also registered globally and handed to the lifecycle observer, so
        // lifecycle changes can be forwarded as JS events.
        JsBridgeHolder.register(eventApiModule!!)
        lifecycleObserver?.setEventModule(eventApiModule)
        // 注册网络流量监控拦截器
        NetTrafficMonitorInterceptor.attach(this)
    }

    /**
     * Creates the observer again if doDestroy cleared it and removes any earlier registration. If
     * the owner is already RESUMED, addObserver itself delivers onResume.
     */
    private fun updateLifecycleObserver() {
        if (lifecycleObserver == null) {
            lifecycleObserver = WebViewLifecycleObserver()
        }
        if (lifecycleOwner != null) {
            lifecycleOwner!!.lifecycle.removeObserver(lifecycleObserver!!)
            lifecycleOwner!!.lifecycle.addObserver(lifecycleObserver!!)
        }
    }

    /**
     * The URL is given to the helper only when it is non-empty. Remote WebView debugging is
     * switched on only in debug builds. The helper is attached before its clients are set.
     */
    private fun initWebHelper(
        webHelper: WebHelper?,
        webClient: WebClient?,
        url: String?,
        chromeClient: YyWebChromeClient? = null
    ) {
        if (url != null && url.isNotEmpty() && webHelper != null) {
            webHelper.setUrl(url)
        }
        this.webHelper = webHelper
        if (AppEnv.instance().isDebug) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setWebContentsDebuggingEnabled(true)
            }
        }
        this.webHelper?.attach()
        this.webHelper?.setWebViewClient(webClient)
        this.webHelper?.setChromeClient(chromeClient)
    }

    /**
     * The log runs before originUrl is assigned, so it prints the previous URL, which helps when
     * following a recycled view.
     */
    private fun initWebView(url: String?) {
        Logger.info(TAG, "initWebView" + originUrl + " mWebView = " + hashCode())
        originUrl = url
        // A receiver that is still present is reused instead of being created again.
        if (receiver == null) {
            receiver = WebBroadcastReceiver(WeakReference<WebView>(this))
        }
        // If the context has already been collected, no manager is obtained and the receiver below
        // is left unregistered.
        contextRef?.get()?.let {
            localBroadcastManager = LocalBroadcastManager.getInstance(it)
        }
        if (receiver != null) {
            val filter = IntentFilter()
            filter.addAction("com.yy.dreamer.h5protocol")
            filter.addAction("com.yy.dreamer.jsipc")
            localBroadcastManager?.registerReceiver(receiver!!, filter)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Renderer priority is changed only when the remote switch is on and the device runs API
        // 26 or later. Config lookup errors are caught, so setup continues.
        try {
            val switchConfig = DartsApi.getDartsNullable(WebLogService::class.java)?.getZWSwitchConfig()
            if (switchConfig?.isWebViewRendererPriorityEnable == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
            }
        } catch (e: Exception) {
            Logger.info(TAG, "setRendererPriorityPolicy error: $e")
        }
        // The view and any background drawable are made fully transparent, so the page draws over
        // what lies behind it.
        setBackgroundColor(Color.TRANSPARENT)
        if (background != null) {
            background.alpha = 0
        }
        // Removes these interface names from the page's JS scope, so only the two objects added in
        // initJsInterfaces remain as named bridges.
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")
        // The subscriber is created once and registered on each configView; doDestroy unbinds it
        // through onEventUnBind.
        if (eventSubscriber == null) {
            eventSubscriber = WebViewEventSubscriber(this)
        }
        EventBus.getDefault().register(eventSubscriber)
        Logger.info(TAG, "JsSupportWebActivity onCreateView url = %s", url)
        // Downloads are handed to an external app through ACTION_VIEW instead of being fetched in
        // place; for example, an https link starts an activity, while a blob link is only logged.
        setDownloadListener(DownloadListener { url1, userAgent, content, mimetype, len ->
            Logger.info(
                TAG,
                "setDownloadListener callback: $url1"
            )
            val uri = Uri.parse(url1)
            val scheme = uri.scheme
            // 空 scheme 以及 blob:/javascript:/data: 无法交给外部应用打开，直接跳过
            if (scheme.isNullOrEmpty() ||
                scheme == "blob" ||
                scheme == "javascript" ||
                scheme == "data"
            ) {
                Logger.info(TAG, "setDownloadListener unsupported scheme: $scheme, skip startActivity")
            } else {
                try {
                    // Caught so that a device with no app for the URI just logs a warning instead
                    // of crashing.
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Logger.warn(TAG, "setDownloadListener startActivity failed: ${e.message}")
                }
            }
        })
        // An empty or null URL leaves the view blank until loadOriginUrl or loadUrl is called.
        if (!StringUtils.isEmpty(url)) {
            loadUrl(url ?: "")
        }
        // Only shows a toast; the load above has already been attempted.
        if (!PhoneInfoUtil.isNetAvailable(context)) {
            ToastUtil.show(R.string.w_nw_h)
        }
    }

    /**
     * Unlike loadUrl, this also records the URL as originUrl. A null URL becomes an empty string,
     * which still goes through the URL filter.
     */
    fun loadOriginUrl(url: String?) {
        originUrl = url
        loadUrl(url ?: "")
    }

    /**
     * Removes the module by name from both channels; before configView or after doDestroy nothing
     * happens.
     */
    fun removeApiModule(moduleName: String) {
        if (jsInterface != null) {
            jsInterface!!.removeApiModule(moduleName)
        }
        if (jsBridge != null) {
            jsBridge!!.removeModule(moduleName)
        }
    }

    /**
     * Returns the view so the call can be chained. Any earlier owner is replaced without removing
     * the observer from it.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner?): SafeWebView {
        this.lifecycleOwner = lifecycleOwner
        updateLifecycleObserver()
        return this
    }

    val isDestroyed: Boolean
        get() = destroyed

    /**
     * Every load, including the javascript: login callbacks, goes through resolveUrl. When its
     * first value is false nothing loads. Otherwise the second value is what loads, and the
     * helper's URL is updated only when that value is non-empty. Network images are unblocked on
     * every call.
     */
    override fun loadUrl(url: String) {
        val settings = getSettings()
        settings.blockNetworkImage = false

        val resolveUrl = WebViewUrlInterceptorUtils.resolveUrl(url)
        if (resolveUrl.first) {
            val safeUrl = resolveUrl.second
            if (!safeUrl.isNullOrEmpty()) {
                Logger.debug(TAG, "webHelper=" + (webHelper == null) + " loadUrl == " + url)
                webHelper?.setUrl(safeUrl)
            }
            super.loadUrl(safeUrl ?: "")
        }
    }

    /**
     * Any Throwable from the platform check is logged and answered with true, so the view is
     * treated as a text editor instead of crashing.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return try {
            super.onCheckIsTextEditor()
        } catch (e: Throwable) {
            Logger.warn(TAG, "onCheckIsTextEditor $e")
            true
        }
    }

    override fun reload() {
        super.reload()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.info(TAG, "onDetachedFromWindow $this")
    }

    /**
     * A later call overwrites a holder that is still pending. After doDestroy the support module
     * is null, so the holder waits for the next configView.
     */
    fun setJuSupportWebApiHolder(api: SupportWebApiHolder?) {
        if (supportApiModule != null) {
            supportApiModule!!.setApiHolder(api)
        } else {
            // 模块尚未创建时先暂存，待 JS 接口初始化后再设置
            pendingApiHolder = api
        }
    }

    /**
     * Acts only while the user is still logged out, so a failure event that arrives after a login
     * has succeeded is ignored. It sends javascript:loginFailCallback() through loadUrl.
     */
    class LoginFailureConsumer(val viewRef: WeakReference<SafeWebView>?) :
        Consumer<LoginFailEvent> {
        override fun accept(event: LoginFailEvent?) {
            if (!LoginStateHolder.isLoggedIn()) {
                val view: SafeWebView? = viewRef?.get()
                if (view == null) return
                val js = String.format("javascript:%s()", "loginFailCallback")
                view.loadUrl(js)
            }
        }
    }

    /**
     * Acts only when the current host passes UseBizJsInterceptor. It then asks the server whether
     * the user is new and handles the answer on the main thread.
     */
    class LoginSuccessConsumer(val viewRef: WeakReference<SafeWebView>?) :
        Consumer<LoginSucceedEvent> {
        override fun accept(event: LoginSucceedEvent?) {
            val webView: SafeWebView? = viewRef?.get()
            val host: String? = (webView?.host)
            if (UseBizJsInterceptor.isHostAllowed(host)) {
                // The weak reference is read again; if the view was collected, no request is made.
                val view = viewRef?.get() ?: return
                val disposable = SmartFlyper.getInstance()
                    .create(IHomePageApi::class.java)
                    .queryIsNewUserNew()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { hinuen: HomeIsNewUserEntityNew ->
                            notifyLoginSuccess(view, hinuen)
                        },
                        { e: Throwable ->
                            notifyLoginSuccessFallback(view, e)
                        }
                    )
                // Tracked by the view so that doDestroy cancels the request if the page goes away
                // first.
                view.addDisposable(disposable)
            }
        }

        private fun notifyLoginSuccess(
            view: SafeWebView,
            hinuen: HomeIsNewUserEntityNew
        ) {
            // Values 1, 2 and 3 count as a new user. For example, 2 sends isNewer true and 0 sends
            // false.
            val isNewer: Boolean = when (hinuen.component1()) {
                1, 2, 3 -> true
                else -> false
            }
            val json = JsonObject()
            json.addProperty("isNewer", isNewer)
            val authCore: IAuthCore? = DartsApi.getDartsNullable(IAuthCore::class.java)
            json.addProperty("isAuto", authCore?.isAutoLogin() ?: false)
            // This produces a call such as
            // javascript:loginSuccessCallback('{"isNewer":true,"isAuto":false}'). isAuto is false
            // when no IAuthCore is available.
            val js = String.format("javascript:%s('%s')", "loginSuccessCallback", json)
            view.loadUrl(js)
        }

        /**
         * The page gets the same callback as on success, but the payload has only isAuto, for
         * example {"isAuto":true}. The page must cope with isNewer being absent.
         */
        private fun notifyLoginSuccessFallback(view: SafeWebView, e: Throwable?) {
            // On request failure the success callback is still invoked, carrying only isAuto
            val json = JsonObject()
            val authCore: IAuthCore? = DartsApi.getDartsNullable(IAuthCore::class.java)
            json.addProperty("isAuto", authCore?.isAutoLogin() ?: false)
            val js = String.format("javascript:%s('%s')", "loginSuccessCallback", json)
            view.loadUrl(js)
        }
    }

    companion object {
        /**
         * Used as the tag for every log line from this view.
         */
        const val TAG = "SafeWebView"
    }
}
