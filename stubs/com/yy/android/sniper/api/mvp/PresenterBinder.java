// Stand-in for the Sniper MVP SDK (com.yy.android.sniper), not available: binds a view to the presenter its
// generated binder creates, and releases it again.
package com.yy.android.sniper.api.mvp;

public interface PresenterBinder<P, V> {
    P bindPresenter(V view);

    void unbindPresenter();
}
