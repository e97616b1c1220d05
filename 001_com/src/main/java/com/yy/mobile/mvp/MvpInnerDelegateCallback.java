package com.yy.mobile.mvp;

/**
 * The host of an MvpInnerDelegate: hands out its view and its presenter.
 */
public interface MvpInnerDelegateCallback<P extends MvpPresenter<V>, V extends MvpView> {
    V getMvpView();

    P getPresenter();
}
