/*
 * Subscribes one consumer to five EventBus event types and passes each event to the matching
 * LoginFragment handler, chosen by the event's class. bindEvent must run first: the invoke flag it
 * sets makes binding happen once and makes projectEventConsume ignore events until then.
 */
package com.yy.dreamer.login;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;
import authevents.BindPhonePageCloseEventArgs;
import authevents.BindPhoneSuccessEventArgs;
import authevents.LoginFailEventArgs;

/**
 * Event proxy of LoginFragment's @BusEvent methods (all delivered on the posting thread).
 */
public class LoginFragmentEventBinder extends EventProxy<LoginFragment> {
    @Override
    public void bindEvent(LoginFragment target) {
        // compareAndSet turns any second bindEvent call into a no-op, so the target and the
        // subscriptions are set only once, even if two threads bind at the same time.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            EventBus bus = EventBus.getDefault();
            mSniperDisposableList.add(bus.register(LoginFailEventArgs.class).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(LoginSucceedEvent.class).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(LogoutEventArgs.class).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(BindPhoneSuccessEventArgs.class).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(BindPhonePageCloseEventArgs.class).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) {
            return;
        }
        // The instanceof chain checks the five subscribed classes in the same order they were
        // registered, and an event of any other type is dropped.
        if (event instanceof LoginFailEventArgs) {
            target.onLoginFailEvent((LoginFailEventArgs) event);
        } else if (event instanceof LoginSucceedEvent) {
            target.onLoginSucceedEvent((LoginSucceedEvent) event);
        } else if (event instanceof LogoutEventArgs) {
            target.onLogoutEvent((LogoutEventArgs) event);
        } else if (event instanceof BindPhoneSuccessEventArgs) {
            target.onBindPhoneSuccess((BindPhoneSuccessEventArgs) event);
        } else if (event instanceof BindPhonePageCloseEventArgs) {
            target.onBindPhonePageClose((BindPhonePageCloseEventArgs) event);
        }
    }
}
