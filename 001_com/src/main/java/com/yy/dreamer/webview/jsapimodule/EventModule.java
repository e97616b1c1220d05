/*
 * Bridges app-wide bus events to JavaScript in a WebView under the module name "event". The
 * constructor registers one API method, "event", whose EventApiMethod hands each page subscription
 * back to addListener, and it binds this module to the event bus through a WebViewEventProxy. Each
 * @BusEvent handler turns one app event into an event key plus payload and calls notifyEvent,
 * which serializes both and invokes the callback stored for that key. release undoes all three:
 * the listeners, the bus binding and the registered method.
 */
package com.yy.dreamer.webview.jsapimodule;

import jsapi.EventApiMethod;

import accountevent.RealNameDialogCloseEvent;
import auth.LoginSucceedEvent;
import accountevent.RealNamePageCloseEvent;
import accountevent.RealNameSuccessEvent;

import appevent.WapAppPayResultEvent;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.common.javascript.EventData;
import com.yy.common.javascript.ResultData;
import com.yy.common.javascript.apiModule.ApiMethodRegistry;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.javascript.apiModule.ReleasableApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@IgnoreLogInject
public class EventModule implements IApiModule, ReleasableApiModule, EventCompat {
    private static final String TAG = "EventModule";
    /**
     * Created lazily by onEventBind and then kept, so unbinding and binding again reuse the same
     * proxy.
     */
    private EventBinder eventBinder;
    /**
     * Holds one callback per event key: registering the same key again replaces the earlier
     * callback rather than adding a second one.
     */
    private Map<String, ApiCallback> listeners = new HashMap<>();
    /**
     * Held weakly so the module does not keep the context alive; stays null when the constructor
     * is given null.
     */
    private WeakReference<Context> contextRef = null;
    private final ApiMethodRegistry moduleRegistry = new ApiMethodRegistry();

    public static final String EVENT_LOGIN = "EVENT_LOGIN"; ///登陆事件通知
    public static final String EVENT_PAGE_VISIBLE = "EVENT_PAGE_VISIBLE"; ///页面显示、隐藏
    public static final String EVENT_REAL_NAME_SUCCESS = "EVENT_REAL_NAME_SUCCESS";
    public static final String EVENT_REAL_NAME_CANCEL = "EVENT_REAL_NAME_CANCEL";
    public static final String EVENT_REAL_NAME_DIALOG_CANCEL = "EVENT_REAL_NAME_DIALOG_CANCEL";
    public static final String EVENT_WAPAPP_PAY_RESULT = "EVENT_WAPAPP_PAY_RESULT";

    public EventModule(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
        // The registry gets a factory, not an instance: it calls create to obtain the method
        // object, and each object built this way forwards listener registration into this module's
        // map.
        moduleRegistry.register("event", new ApiMethodRegistry.ApiMethodFactory() {
            @Override
            public IApiMethod create() {
                return new EventApiMethod(new EventApiMethod.EventListenerRegistry() {
                    @Override
                    public void addEventListener(String eventKey, ApiCallback callback) {
                        EventModule.this.addListener(eventKey, callback);
                    }
                });
            }
        });
        // Binding happens in the constructor, so release has to call onEventUnBind to undo it.
        onEventBind();
    }

    public void addListener(String eventType, ApiCallback callBack) {
        Logger.info(TAG, "addEventListener eventKey=" + eventType);
        listeners.put(eventType, callBack);
    }

    /**
     * This handler and the next three send a fixed key with an empty ResultData payload; only the
     * pay-result handler sends fields.
     */
    @BusEvent
    public void onCloseRealNameDialog(RealNameDialogCloseEvent event) {
        Logger.info(TAG, "OnCloseRealNameDialogEvent");
        notifyEvent(EVENT_REAL_NAME_DIALOG_CANCEL, new ResultData());
    }

    @BusEvent
    public void onLoginSucceed(LoginSucceedEvent event) {
        Logger.info(TAG, "onLoginSucceed userId=" + event.getUid());
        notifyEvent(EVENT_LOGIN, new ResultData());
    }

    @BusEvent
    public void onRealNamePageClose(RealNamePageCloseEvent event) {
        Logger.info(TAG, "OnRealNamePageCloseEvent");
        notifyEvent(EVENT_REAL_NAME_CANCEL, new ResultData());
    }

    @BusEvent
    public void onRealNameSuccess(RealNameSuccessEvent realNameSuccessEvent) {
        Logger.info(TAG, "onRealNameSuccessEvent");
        notifyEvent(EVENT_REAL_NAME_SUCCESS, new ResultData());
    }

    @BusEvent
    public void onWapAppPayResult(WapAppPayResultEvent wapAppPayResultEvent) {
        Logger.info(TAG, "onWapAppPayResult status=" + wapAppPayResultEvent.getStatus() + " traceId=" + wapAppPayResultEvent.getTraceId() + " orderId=" + wapAppPayResultEvent.getOrderId());
        // The payload is a plain map, so its six entries become the data fields of the JSON the
        // page receives.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("traceId", wapAppPayResultEvent.getTraceId());
        data.put("payChannel", wapAppPayResultEvent.getPayChannel());
        data.put("orderId", wapAppPayResultEvent.getOrderId());
        data.put("status", wapAppPayResultEvent.getStatus());
        data.put("code", wapAppPayResultEvent.getCode());
        data.put("msg", wapAppPayResultEvent.getMsg());
        notifyEvent(EVENT_WAPAPP_PAY_RESULT, data);
    }

    public void removeAllListeners() {
        Logger.info(TAG, "removeEventListener");
        listeners.clear();
    }

    /**
     * Returns null when no context was given or it has been collected; a MutableContextWrapper is
     * unwrapped one level, and callers get its base context.
     */
    public Context getContext() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Override
    public String invoke(String methodName, String jsonObjParam, ApiCallback callBack, WebView webView) {
        Logger.info(TAG, "invoke method: " + methodName);
        // Names that are not registered return an empty string instead of dispatching.
        if (moduleRegistry.contains(methodName)) {
            return moduleRegistry.dispatch(methodName, jsonObjParam, callBack, webView);
        }
        return "";
    }

    @Override
    public String moduleName() {
        return "event";
    }

    @Override
    public void notifyEvent(final String eventKey, Object object) {
        Logger.info(TAG, "notifyEvent called  eventKey: " + eventKey + " obParams" + object);
        // The JSON of EventData(eventKey, object) is wrapped in single quotes, so the callback
        // receives it as one quoted string argument.
        final String jsParams = "'" + JsonParser.toJson(new EventData(eventKey, object)) + "'";
        Logger.info(TAG, "notifyEvent js param " + jsParams);
        // Scans every key for an exact, case-sensitive match; since the map holds at most one
        // callback per key, at most one callback fires per event, and none fires when the page
        // never registered that key.
        Set<String> allEventKeys = listeners.keySet();
        for (String eventType : allEventKeys) {
            if (eventType.equals(eventKey)) {
                ApiCallback callback = listeners.get(eventType);
                if (callback != null) {
                    callback.invokeCallback(jsParams);
                }
            }
        }
    }


    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new WebViewEventProxy();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @Override
    public void release() {
        // After release, any bus event that still arrives finds an empty listener map and reaches
        // no page.
        removeAllListeners();
        onEventUnBind();
        moduleRegistry.clear();
    }
}
