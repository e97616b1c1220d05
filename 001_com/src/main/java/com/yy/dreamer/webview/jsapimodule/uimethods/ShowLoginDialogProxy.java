/*
 * Subscribes a ShowLoginDialogMethod to two bus event types, LoginSucceedEvent and
 * LoginStateEvent, and routes each delivered event to the matching handler on the target.
 */
package com.yy.dreamer.webview.jsapimodule.uimethods;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

import events.LoginStateEvent;
import auth.LoginSucceedEvent;

public class ShowLoginDialogProxy extends EventProxy<ShowLoginDialogMethod> {

    @Override
    public void bindEvent(ShowLoginDialogMethod o) {
        // The compareAndSet guard makes binding one-shot, so a second call neither swaps the
        // target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = o;
            mSniperDisposableList.add(EventBus.getDefault().observe(LoginSucceedEvent.class, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().observe(LoginStateEvent.class, true)
                    .subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Events delivered after the flag is cleared are dropped; the two type checks are
        // independent, and each forwards only its own event type.
        if (invoke.get()) {
            if (o instanceof LoginSucceedEvent) {
                target.onLoginSucceed((LoginSucceedEvent) o);
            }

            if (o instanceof LoginStateEvent) {
                target.onLoginState((LoginStateEvent) o);
            }
        }
    }


}
