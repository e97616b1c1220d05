/*
 * Adapts an RxJava Observer so that subclasses only implement handleResult, which receives every
 * onNext value; errors, completion and subscription are ignored unless a subclass overrides them.
 */
package com.yy.common.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * HttpResult
 * 通过观察者模式实现观察者对被观察者发出的数据的接收。
 * 网络数据处理成功之后，在此HttpResult中将被观察者反馈回来的数据交给handleResult处理。
 */
public abstract class HttpResult<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    /**
     * 抽象方法，最终的回调结果
     * @param result 结果
     */
    public abstract void handleResult(T result);

    /**
     * Empty, so a stream error reaches no callback unless a subclass overrides this method.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
