package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: post(event) reaches every subscriber of the event's class (or a
 * superclass). AppEventBus, HostEventBus, EventCenter and RxBus are views of this same bus, so an
 * event posted through one reaches subscribers of all. The boolean of the subscribe methods asks
 * for delivery on the main thread.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public static EventBus get() {
        return DEFAULT;
    }

    public void post(Object event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType, boolean mainThread) {
        Observable<T> events = bus.ofType(eventType);
        return mainThread ? events.observeOn(AndroidSchedulers.mainThread()) : events;
    }

    public <T> Observable<T> observeEvent(Class<T> eventType) {
        return observe(eventType);
    }

    public <T> Observable<T> observeEvent(Class<T> eventType, boolean mainThread) {
        return observe(eventType, mainThread);
    }

    /**
     * mainThreadOnly: the third flag of the generated binders; delivery is on the main thread when
     * either flag is set.
     */
    public <T> Observable<T> observeEvent(Class<T> eventType, boolean mainThread, boolean mainThreadOnly) {
        return observe(eventType, mainThread || mainThreadOnly);
    }

    public <T> Observable<T> observeEventWith(Class<T> eventType, boolean mainThread) {
        return observe(eventType, mainThread);
    }

    public <T> Observable<T> observerEvent(Class<T> eventType) {
        return observe(eventType);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return observe(eventType);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean mainThread) {
        return observe(eventType, mainThread);
    }

    /**
     * Binds a subscriber object's handlers (an EventCompat binds itself).
     */
    public void register(Object subscriber) {
        if (subscriber instanceof com.yy.android.sniper.api.event.EventCompat) {
            ((com.yy.android.sniper.api.event.EventCompat) subscriber).onEventBind();
        }
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return observe(eventType);
    }

    public <T> Observable<T> on(Class<T> eventType) {
        return observe(eventType);
    }
}
