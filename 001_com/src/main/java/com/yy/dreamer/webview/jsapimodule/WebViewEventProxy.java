/*
 * Routes five account and payment events from the app EventBus to one EventModule. bindEvent
 * attaches the module and subscribes to each event type, feeding the inherited mProjectConsumer.
 * projectEventConsume then calls the matching EventModule handler. Nothing is handled until
 * bindEvent has set the same invoke flag that projectEventConsume checks.
 */
package com.yy.dreamer.webview.jsapimodule;

import appevent.WapAppPayResultEvent;
import auth.LoginSucceedEvent;
import accountevent.RealNameDialogCloseEvent;
import accountevent.RealNamePageCloseEvent;
import accountevent.RealNameSuccessEvent;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class WebViewEventProxy extends EventProxy<EventModule> {

    @Override
    public void bindEvent(EventModule module) {
        // compareAndSet lets only the first bindEvent call set target and subscribe. Later calls,
        // even with another module, do nothing, so the five subscriptions are never made twice.
        if (invoke.compareAndSet(false, true)) {
            target = module;

            mSniperDisposableList.add(EventBus.getDefault().observeEventWith(LoginSucceedEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().observeEventWith(RealNameSuccessEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().observeEventWith(RealNamePageCloseEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().observeEventWith(RealNameDialogCloseEvent.class, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(EventBus.getDefault().observeEventWith(WapAppPayResultEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    /**
     * Each event is tested by type against all five checks and handed to the EventModule method
     * for that type; other types are ignored.
     */
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof LoginSucceedEvent) {
                target.onLoginSucceed((LoginSucceedEvent) event);
            }
            if (event instanceof RealNameSuccessEvent) {
                target.onRealNameSuccess((RealNameSuccessEvent) event);
            }
            if (event instanceof RealNamePageCloseEvent) {
                target.onRealNamePageClose((RealNamePageCloseEvent) event);
            }
            if (event instanceof RealNameDialogCloseEvent) {
                target.onCloseRealNameDialog((RealNameDialogCloseEvent) event);
            }
            if (event instanceof WapAppPayResultEvent) {
                target.onWapAppPayResult((WapAppPayResultEvent) event);
            }
        }
    }
}
