package com.yy.mobile.mvp;

/**
 * A view that an MvpPresenter is bound to (an Activity, a Fragment or any other view holder).
 */
public interface MvpView {
}
