/*
 * Serves the "package" JS module by routing buyAndSendGift, openWebListDialog and
 * closeOuterContainer to gift method objects. A call to buyAndSendGift also stores the caller's
 * callback and registers a subscription to BuyGiftPkgResultEvent on the EventBus. Each such event
 * is observed on the main thread and delivered to every stored callback as a single-quoted
 * ResultData JSON string. The callback registry is built over the module's CompositeDisposable,
 * and release clears callbacks before the method registry.
 */
package com.yy.dreamer.webview.jsapimodule

import android.annotation.SuppressLint
import android.webkit.WebView

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject
import com.yy.common.javascript.ResultData
import com.yy.common.javascript.apiModule.ApiMethodRegistry
import com.yy.common.javascript.apiModule.CallbackRegistry
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.mobile.EventBus
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import giftevents.BuyGiftPkgResultEvent
import giftmethods.BuyAndSendGiftMethod
import giftmethods.CloseOuterContainerMethod
import giftmethods.OpenWebListDialogMethod

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 *	包裹/礼物操作模块
 */
@IgnoreLogInject
class PackageModule : IApiModule {

    /**
     * Handed to the CallbackRegistry below; the module itself does not touch it again.
     */
    private val disposables = CompositeDisposable()
    private val callbacks = CallbackRegistry(disposables)
    private val methodRegistry = ApiMethodRegistry()

    init {
        methodRegistry
            .register("buyAndSendGift") {createBuyAndSendGiftMethod()}
            .register("openWebListDialog") {createOpenWebListDialogMethod()}
            .register("closeOuterContainer") {createCloseOuterContainerMethod()}
    }

    private fun createBuyAndSendGiftMethod()= BuyAndSendGiftMethod()

    private fun createOpenWebListDialogMethod() = OpenWebListDialogMethod()

    private fun createCloseOuterContainerMethod() = CloseOuterContainerMethod()


    /**
     * Runs on every buyAndSendGift invocation. The subscription factory is passed by reference, so
     * whether a repeated call subscribes again depends on CallbackRegistry.
     */
    @SuppressLint("CheckResult")
    private fun registerBuyGiftCallback() {
        callbacks.registerSubscription("buyAndSendGift", ::subscribeBuyGiftEvent)
    }

    private fun subscribeBuyGiftEvent(): Disposable {
        return EventBus.getDefault().on(BuyGiftPkgResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onBuyGiftPkgResult)
    }

    /**
     * Every callback stored under buyAndSendGift receives the same outcome. Success maps to code
     * 0, an empty msg and data true; anything else maps to code -1, msg "failed" and data false.
     * An empty list returns before any work is done.
     */
    private fun onBuyGiftPkgResult(event: BuyGiftPkgResultEvent) {
        val callbackList = callbacks.getCallbacks("buyAndSendGift")
        if (callbackList.isEmpty()) return
        // The try wraps the whole loop, so one throwing callback stops delivery to the callbacks
        // after it.
        try {
            for (callback in callbackList) {
                val result = ResultData()
                val boolEvent = if (event.isSuccess()) {
                    result.code = 0;
                    result.msg = ""
                    true
                } else { //ERROR
                    result.code = -1;
                    result.msg = "failed"
                    false
                }
                result.data = boolEvent
                callback.invokeCallback("'${JsonParser.toJson(result)}'")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "BuyGiftPkgResultEvent", e)
        }
    }

    override fun moduleName() = "package"

    override fun invoke(method: String?, param: String?, callback: IApiModule.ApiCallback?, webView: WebView?): String {
        Logger.debug(TAG, "invoke method: $method")
        // Unknown names return the literal "{code:404}" without storing the callback.
        if (!methodRegistry.hasMethod(method)) return "{code:404}"

        // The method runs first; only afterwards are its callback stored and the event
        // subscription requested.
        val returnValue = methodRegistry.invoke(method, param, callback, webView)
        if ("buyAndSendGift" == method) {
            //带callback的方法
            callbacks.addCallback(webView, method, callback)
            registerBuyGiftCallback()
        }
        return returnValue
    }

    override fun release() {
        callbacks.release()
        methodRegistry.release()
    }

    companion object {
        private const val TAG = "PackageModel"
    }

}
