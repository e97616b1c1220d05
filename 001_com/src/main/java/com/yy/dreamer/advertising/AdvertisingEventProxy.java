/*
 * Subscribes an AdvertisingConfig to the app EventBus and calls its onLoginSucceed or onLogout for
 * each matching event. The subscriptions are kept in the base class's disposable list.
 */
package com.yy.dreamer.advertising;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * 将登录/登出事件转发给 AdvertisingConfig
 */
public class AdvertisingEventProxy extends EventProxy<AdvertisingConfig> {

    @Override
    public void bindEvent(AdvertisingConfig advertisingConfig) {
        // compareAndSet lets only the first bind subscribe. Later calls, even with a different
        // config, leave target and the subscriptions unchanged.
        if (invoke.compareAndSet(false, true)) {
            target = advertisingConfig;
            mSniperDisposableList.add(EventBus.getInstance().observe(LoginSucceedEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getInstance().observe(LogoutEventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get()) {
            if (o instanceof LoginSucceedEvent) target.onLoginSucceed((LoginSucceedEvent) o);
            if (o instanceof LogoutEventArgs) target.onLogout((LogoutEventArgs) o);
        }
    }
}
