/*
 * Routes login-succeeded and logout events from the global EventBus to a TopViewEventTarget.
 * bindEvent subscribes both event types to mProjectConsumer, and projectEventConsume dispatches
 * each event by its type, passing any exception the target throws to BusEventErrorHandler instead
 * of letting it propagate.
 */
package com.yy.peiwan.widget.topview;

import auth.LogoutEventArgs;
import auth.LoginSucceedEvent;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class TopViewEventProxy extends EventProxy<TopViewEventTarget> {
    @Override
    public void bindEvent(TopViewEventTarget targetObject) {
        // compareAndSet makes only the first call bind; later calls keep the first target and add
        // no duplicate subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = targetObject;
            this.mSniperDisposableList.add(EventBus.getDefault().observeEvent(LoginSucceedEvent.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().observeEvent(LogoutEventArgs.class, true, true).subscribe(this.mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Events arriving while invoke is false are dropped, so nothing reaches an unbound target.
        if (this.invoke.get()) {
            if (event instanceof LoginSucceedEvent) {
                try {
                    this.target.onLoginSucceed((LoginSucceedEvent) event);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleError(this.target, "onLoginSucceed", event, t);
                }
            }
            if (event instanceof LogoutEventArgs) {
                try {
                    this.target.onReceiveLogoutEventArgs((LogoutEventArgs) event);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleError(this.target, "onReceiveLogoutEventArgs", event, t);
                }
            }
        }
    }
}
