/*
 * Turns an Android Lifecycle into an RxJava Observable of lifecycle events. Each subscription
 * builds a Listener that adds itself to the lifecycle as soon as it is constructed, and that same
 * Listener is then passed to the observer as its Disposable. Events reach the observer through
 * onAny as onNext calls until the observer disposes, which removes the listener from the
 * lifecycle; the shown code never calls onComplete or onError.
 */
package com.yy.mobile.rxcomponent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Emits every lifecycle event of [lifecycle] to its subscribers until they dispose.
 */
class LifecycleObservable(private val lifecycle: Lifecycle) : Observable<Lifecycle.Event>() {

    override fun subscribeActual(observer: Observer<in Lifecycle.Event>) {
        val disposable = Listener(lifecycle, observer)
        observer.onSubscribe(disposable)
    }

    class Listener(private val lifecycle: Lifecycle, private val observer: Observer<in Lifecycle.Event>) : Disposable, LifecycleObserver {

        private val disposed = AtomicBoolean()

        init {
            lifecycle.addObserver(this)
        }

        override fun dispose() {
            // The compare-and-set lets only the first dispose call remove the observer, even when
            // dispose is called repeatedly or from several threads.
            if (disposed.compareAndSet(false, true)) {
                lifecycle.removeObserver(this)
            }
        }

        override fun isDisposed(): Boolean {
            return disposed.get()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onAny(source: LifecycleOwner, event: Lifecycle.Event) {
            // Events that arrive after dispose has set the flag are dropped rather than passed on.
            if (!isDisposed) {
                observer.onNext(event)
            }
        }

    }

}
