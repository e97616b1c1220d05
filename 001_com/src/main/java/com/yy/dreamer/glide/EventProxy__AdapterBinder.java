/*
 * Subscribes a YYGlideModule to SwitchConfigEvent on the event bus and forwards each such event to
 * its onSwitchConfigUpdateEvent.
 */
package com.yy.dreamer.glide;

import configapi.SwitchConfigEvent;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * Event proxy of YYGlideModule's @BusEvent method (onSwitchConfigUpdateEvent, sync: on the posting
 * thread).
 */
public class EventProxy__AdapterBinder extends EventProxy<YYGlideModule> {
    @Override
    public void bindEvent(YYGlideModule target) {
        // Only the first bindEvent call subscribes and sets the target; repeated calls keep the
        // first module.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(SwitchConfigEvent.class, false).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Events of any other type that reach the consumer are ignored.
        if (invoke.get() && event instanceof SwitchConfigEvent) {
            target.onSwitchConfigUpdateEvent((SwitchConfigEvent) event);
        }
    }
}
