/*
 * Connects a HomeMainFragment to six event types on the event bus. bindEvent subscribes each type
 * to one shared consumer. projectEventConsume then routes each incoming event by its type to the
 * matching handler: teenager mode, logout, login, popup completion, room guide or subscriber
 * window.
 */
package com.yy.dreamer.homenew;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;
import homeevent.AllPopupFinishEvent;
import homeevent.RoomGuideEvent;
import homeevent.SubscriberWindowEvent;
import teenagerevent.TeenagerModeEvent;

/**
 * Event proxy of HomeMainFragment's @BusEvent methods (all on the main thread).
 */
public class HomeMainEventBinder extends EventProxy<HomeMainFragment> {
    @Override
    public void bindEvent(HomeMainFragment target) {
        // The compareAndSet guard makes binding happen once. A second call neither subscribes
        // again nor changes the target, so no event reaches the fragment twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            EventBus bus = EventBus.getDefault();
            // Each subscription is kept in mSniperDisposableList. All six share mProjectConsumer,
            // which is why projectEventConsume must test the event's type.
            mSniperDisposableList.add(bus.register(TeenagerModeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(LogoutEventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(LoginSucceedEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(AllPopupFinishEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(RoomGuideEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(bus.register(SubscriberWindowEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Nothing is delivered unless the binder has been bound.
        if (!invoke.get()) {
            return;
        }
        if (event instanceof TeenagerModeEvent) {
            target.onTeenagerModeChanged((TeenagerModeEvent) event);
        } else if (event instanceof LogoutEventArgs) {
            target.onLogoutEvent((LogoutEventArgs) event);
        } else if (event instanceof LoginSucceedEvent) {
            target.onLoginSucceedEvent((LoginSucceedEvent) event);
        } else if (event instanceof AllPopupFinishEvent) {
            target.onAllPopupFinishEvent((AllPopupFinishEvent) event);
        } else if (event instanceof RoomGuideEvent) {
            target.onHomeRoomGuideEvent((RoomGuideEvent) event);
        } else if (event instanceof SubscriberWindowEvent) {
            target.onSubscriberWindowEvent((SubscriberWindowEvent) event);
        }
    }
}
