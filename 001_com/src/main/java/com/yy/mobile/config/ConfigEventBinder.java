/*
 * Connects ZWConfigCore to LoginSucceedEvent: bindEvent subscribes once, and projectEventConsume
 * forwards each such event to the target's onLoginSucceed.
 */
package com.yy.mobile.config;

import auth.LoginSucceedEvent;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * Event proxy of ZWConfigCore's @BusEvent method (onLoginSucceed, main thread).
 */
public class ConfigEventBinder extends EventProxy<ZWConfigCore> {
    @Override
    public void bindEvent(ZWConfigCore target) {
        // compareAndSet lets only the first bind subscribe; later binds, even with another target,
        // keep the first target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(LoginSucceedEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get() && event instanceof LoginSucceedEvent) {
            target.onLoginSucceed((LoginSucceedEvent) event);
        }
    }
}
