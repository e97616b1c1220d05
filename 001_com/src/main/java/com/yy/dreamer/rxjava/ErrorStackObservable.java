/*
 * Wraps an observable so that each subscription runs through an observer that, on error, logs an
 * error object made when the wrapper was built and then forwards the original error downstream.
 * The assembly hook in RxJavaHooker creates the wrappers, and isAlreadyWrapped walks the upstream
 * chain so that a linear chain gets one wrapper. subscribeActual puts ErrorStackObserver between
 * the subscriber and the source; the observer runs each side action before forwarding and keeps a
 * done flag so nothing is delivered after a terminal event.
 */
package com.yy.dreamer.rxjava;

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject;
import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.yy.mobile.util.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Wraps an observable so that errors are logged together with the stack captured at assembly time.
 */
@IgnoreLogInject
public final class ErrorStackObservable<T> extends Observable<T> implements HasUpstreamObservableSource<T> {

    final ObservableSource<T> source;
    final Consumer<? super T> onNextConsumer;
    final Consumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final Action onAfterTerminateAction;

    public ErrorStackObservable(ObservableSource<T> source) {
        this.source = source;
        this.onNextConsumer = Functions.emptyConsumer();
        // Made once per wrapper, when the wrapper is built, and shared by every subscription, so
        // what it records reflects wrapping time rather than the subscription that failed.
        final ObservableStackError stackError = new ObservableStackError("RxJava doOnError 异常捕获 ---看这里的堆栈---");
        this.onErrorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogInjectManager.info("Inject_ObservableErrorStack$1", "accept", throwable);
                // logs the assembly-time stack, not the error itself
                Logger.error("ObservableErrorStack" + "#[宿主]", "ObservableErrorStack::", stackError);
            }
        };
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onAfterTerminateAction = this.onCompleteAction;
    }

    /**
     * Follows source() links recursively until it finds a wrapper or the upstream is not an
     * Observable. Example: just(1) is wrapped at assembly; the map built on it has that wrapper as
     * its source, so this returns true and the map stays unwrapped.
     */
    public static boolean isAlreadyWrapped(Observable<?> source) {
        if (source instanceof ErrorStackObservable) {
            return true;
        }
        if (source instanceof HasUpstreamObservableSource) {
            ObservableSource upstream = ((HasUpstreamObservableSource) source).source();
            if (upstream instanceof Observable) {
                return isAlreadyWrapped((Observable<?>) upstream);
            }
        }
        return false;
    }

    @Override
    public ObservableSource<T> source() {
        return source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ErrorStackObserver(observer, onNextConsumer, onErrorConsumer, onCompleteAction,
                onAfterTerminateAction));
    }

    /**
     * Hands itself downstream as the Disposable, so a downstream dispose reaches upstream.
     */
    static final class ErrorStackObserver<T> implements Observer<T>, Disposable {
        final Observer downstream;
        final Consumer onNextConsumer;
        final Consumer<? super Throwable> onErrorConsumer;
        final Action onCompleteAction;
        final Action onAfterTerminateAction;
        Disposable upstream;
        boolean done;

        ErrorStackObserver(Observer downstream, Consumer onNextConsumer, Consumer<? super Throwable> onErrorConsumer,
                           Action onCompleteAction, Action onAfterTerminateAction) {
            this.downstream = downstream;
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            // done is set only after the action succeeds; setting it first would make the onError
            // fallback treat the failure as late and send it to the global handler instead of
            // downstream.
            try {
                onCompleteAction.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                onError(t);
                return;
            }

            done = true;
            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // A second terminal event cannot reach downstream, so it goes to the global handler,
            // which RxJavaHooker.hookErrorHandler sets to log it.
            if (done) {
                RxJavaPlugins.onError(throwable);
                return;
            }

            done = true;

            // If the logging consumer throws, downstream gets a CompositeException holding both
            // the original error and the new one.
            try {
                onErrorConsumer.accept(throwable);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                throwable = new CompositeException(throwable, t);
            }

            downstream.onError(throwable);

            try {
                onAfterTerminateAction.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            // A consumer failure disposes upstream first so no more items arrive, then ends the
            // stream with that failure.
            try {
                onNextConsumer.accept(value);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                upstream.dispose();
                onError(t);
                return;
            }

            downstream.onNext(value);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second Disposable when one is already set, disposing the new one
            // and reporting a protocol violation.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
