/*
 * Subscribes a BaseContainerFragment to TeenagerModeStateEvent on the event bus and passes each
 * such event to its onTeenagerModeChanged.
 */
package com.yy.dreamer.homenew;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

import teenagerevent.TeenagerModeStateEvent;

/**
 * Event proxy of BaseContainerFragment's @BusEvent methods (onTeenagerModeChanged, main thread).
 */
public class FragmentEventBinder extends EventProxy<BaseContainerFragment> {
    @Override
    public void bindEvent(BaseContainerFragment target) {
        // Only the first call subscribes and records the target; later calls change nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(TeenagerModeStateEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // The same flag that guards binding is checked on delivery, so events reach the fragment
        // only while it is set.
        if (!invoke.get()) {
            return;
        }
        if (event instanceof TeenagerModeStateEvent) {
            target.onTeenagerModeChanged((TeenagerModeStateEvent) event);
        }
    }
}
