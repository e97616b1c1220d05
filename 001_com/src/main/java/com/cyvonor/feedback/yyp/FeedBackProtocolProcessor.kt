/*
 * Routes service-channel data to registered listeners by service type, and subscribes to a
 * listener's service when that listener is first registered. subscribe posts its work to a
 * dedicated handler thread. There it runs initialize, records the listener and sends a subscribe
 * request through IProtoMgr. initialize does its setup once: it builds a YYHandler on the same
 * looper and adds it to the SDK handler manager. Because of this, incoming data callbacks and
 * listener registration run on one thread, and the listener list is only touched there.
 */
package com.cyvonor.feedback.yyp

import service.ServiceLocator

import android.os.Handler
import android.os.HandlerThread
import android.os.handler.BumDX2UKsnxLVrE6U.InnerMethodArgsCaller
import android.util.Log

import com.bratevik.api.IProtoMgr
import com.bratevik.api.mobile.YYHandler
import com.bratevik.api.svc.SvcEvent
import com.bratevik.api.svc.SvcRequest

import java.util.concurrent.atomic.AtomicBoolean

import tv.athena.klog.api.KLog

internal object FeedBackProtocolProcessor {

    private const val TAG = "feedback_FeedBackProtocolProcessor"

    /**
     * Started on first access; its looper backs both serviceWorker and serviceHandler.
     */
    private val serviceThread: HandlerThread by lazy {
        InnerMethodArgsCaller(TAG).apply { start() }
    }

    private val serviceWorker: Handler by lazy {
        Handler(serviceThread.looper)
    }

    private var serviceHandler: YYHandler? = null

    private val mInitialized = AtomicBoolean(false)

    private val mOnDateReceiveListeners = mutableListOf<OnDateReceiveListener>()

    internal fun initialize() {
        // compareAndSet lets only the first caller build and register the handler; later calls log
        // and return.
        if (!mInitialized.compareAndSet(false, true)) {
            KLog.i(TAG) { "[initialize] has init , return" }
            return
        }
        serviceHandler = object : YYHandler(serviceThread.looper) {

            @MessageHandler(message = 1)
            fun onSvcData(evt: SvcEvent.ETSvcData?) {
                if(evt == null){
                    KLog.e(TAG, "OnSvcData is null!")
                }else{
                    // Each listener receives only events whose mSvcType equals its serviceAppId,
                    // so a listener with id 5 gets data only from type-5 events.
                    mOnDateReceiveListeners.forEach {
                        if (it.serviceAppId == evt.mSvcType) {
                            it.onDateReceive(evt.mSvcType,evt.mData)
                        }
                    }
                }
            }

            @MessageHandler(message = 3)
            fun onChannelState(evt: SvcEvent.ETSvcChannelState) {
            }

            @MessageHandler(message = 2)
            fun onSubscribeRes(evt: SvcEvent.ETSvcSubscribeRes?) {
                if(evt == null){
                    KLog.e(TAG, "onSubscribeRes is null!")
                }
            }
        }

        KLog.i(TAG) { "[initialize] initialize" }

        val protoMgr: IProtoMgr? = ServiceLocator.getService(IProtoMgr::class.java)

        // Registers the SDK handler manager with the service channel before the handler is added
        // to it; if IProtoMgr is null, this step is skipped.
        protoMgr?.svc?.watch(BasicYYHandlerMgr.getInstance().sdkHandlerManager)
        initEventHandler()


    }

    private fun initEventHandler(){
        serviceHandler?.let {handler->
                KLog.i(TAG) { "[initEventHandler] add serviceHandler" }
                BasicYYHandlerMgr.getInstance().sdkHandlerManager.add(handler)
        }
    }

    /**
     * Failures, including any from building the request, are logged rather than thrown; with no
     * IProtoMgr available, no request is sent.
     */
    internal fun subscribeService(vararg svcTypes: Int) {
        try {
            KLog.i(TAG) { "[subscribeService] svcTypes=${svcTypes.contentToString()}" }
            val subscribeReq: SvcRequest.SvcSubscribeReq = SvcRequest.SvcSubscribeReq(svcTypes)

            val protoMgr: IProtoMgr? = ServiceLocator.getService(IProtoMgr::class.java)
            protoMgr?.svc?.sendRequest(subscribeReq)
        } catch (e: Exception) {
            KLog.e(TAG, "SvcUtils", "Subscribe error", e)
        }
    }

    private fun cancelSubscribe(vararg svcTypes: Int) {
        try {
            KLog.i(TAG) { "[cancelSubscribe] svcTypes=${svcTypes.contentToString()}" }
            val subscribeReq: SvcRequest.SvcCancelSubscribeReq = SvcRequest.SvcCancelSubscribeReq(svcTypes)

            val protoMgr: IProtoMgr? = ServiceLocator.getService(IProtoMgr::class.java)
            protoMgr?.svc?.sendRequest(subscribeReq)
        } catch (e: Exception) {
            KLog.e(TAG, "SvcUtils", "CancelSubscribe error", e)
        }
    }

    fun subscribe(listener: OnDateReceiveListener){
        // Posting to serviceWorker runs the check-and-add on the service thread, the same thread
        // that delivers onSvcData.
        serviceWorker.post {
            initialize()
            Log.e("subscribe","subscribe")
            // A listener that is already present is not added again and triggers no second
            // subscribe request.
            if(!mOnDateReceiveListeners.contains(listener)){
                KLog.i(TAG) { "[subscribe] serviceId=${listener.serviceAppId}" }
                mOnDateReceiveListeners.add(listener)
                subscribeService(listener.serviceAppId)
            }else{
                KLog.w(TAG) { "[subscribe] is wrong, has subscribe" }
            }
        }
    }
}
