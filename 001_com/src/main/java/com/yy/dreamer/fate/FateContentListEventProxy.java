/*
 * Forwards MainTabHiddenEvent from the EventBus to one FateContentListFragment. bindEvent
 * subscribes once, guarded by the inherited invoke flag, and keeps the subscription in the
 * inherited disposable list. projectEventConsume drops events until binding has happened.
 */
package com.yy.dreamer.fate;

import maintab.MainTabHiddenEvent;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * FateContentListFragment
 *
 */
public class FateContentListEventProxy extends EventProxy<FateContentListFragment> {

    @Override
    public void bindEvent(FateContentListFragment target) {

        // Only the first call wins; later calls with another fragment are ignored.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(MainTabHiddenEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
            if (!invoke.get()) {
                return;
            }

            if (event instanceof MainTabHiddenEvent) {
                target.onMainTabHiddenEvent((MainTabHiddenEvent) event);
            }
    }
}
