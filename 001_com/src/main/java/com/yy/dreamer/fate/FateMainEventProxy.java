/*
 * Routes TeenagerModeEvent from the EventBus to the bound FateMainFragment's
 * onTeenagerModeStateChangeEvent.
 */
package com.yy.dreamer.fate;

import teenagerevent.TeenagerModeEvent;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class FateMainEventProxy extends EventProxy<FateMainFragment> {
    @Override
    public void bindEvent(FateMainFragment target) {

        // compareAndSet makes binding happen once: the first target is kept, and later calls
        // neither replace it nor subscribe again.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(TeenagerModeEvent.class,true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
            // Until bindEvent has run, events are dropped here.
            if (!invoke.get()) {
                return;
            }

            if (event instanceof TeenagerModeEvent) {
                target.onTeenagerModeStateChangeEvent((TeenagerModeEvent) event);
            }
    }
}
