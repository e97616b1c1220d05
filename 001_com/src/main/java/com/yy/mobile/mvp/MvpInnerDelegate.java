/*
 * Connects a view, supplied through MvpInnerDelegateCallback, to its presenter. getPresenter looks
 * up a PresenterBinder from MvpApi and binds a presenter, attach gives the presenter its view and
 * saved state, and detach destroys and unbinds it. The binder field is shared between getPresenter
 * and detach.
 */
package com.yy.mobile.mvp;

import android.os.Bundle;

import com.yy.android.sniper.api.mvp.MvpApi;
import com.yy.android.sniper.api.mvp.PresenterBinder;

public class MvpInnerDelegate<P extends MvpPresenter<V>, V extends MvpView> {

    private MvpInnerDelegateCallback<P, V> callback;

    private PresenterBinder<P, V> binder;

    public MvpInnerDelegate(MvpInnerDelegateCallback<P, V> callback) {
        this.callback = callback;
    }

    public P getPresenter() {
        P presenter = null;
        // Binding happens only while no binder is held; detach clears the field so the next call
        // looks the binder up again.
        if (binder == null) {
            binder = MvpApi.getPresenterBinder(callback.getMvpView());
            if (null != binder) {
                presenter = binder.bindPresenter(callback.getMvpView());
            }
        }
        // Falls back to a plain MvpPresenter when no binder exists or the binder returned nothing,
        // so the result is never null.
        if (presenter == null) {
            return (P) new MvpPresenter<V>();
        }
        return presenter;
    }

    public void attach(Bundle savedInstanceState) {
        // Acts only when the callback object is itself an MvpView. setView comes before
        // onViewBound so the presenter already holds its view when that hook runs.
        if (callback instanceof MvpView) {
            callback.getPresenter().setView(callback.getMvpView());
            callback.getPresenter().onViewBound(savedInstanceState);
        }
    }

    public void detach() {
        // onDestroy runs on the presenter before the binder is released.
        callback.getPresenter().onDestroy();
        if (null != binder) {
            binder.unbindPresenter();
        }
        binder = null;
    }
}
