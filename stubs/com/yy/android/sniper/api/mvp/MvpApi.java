// Stand-in for the Sniper MVP SDK (com.yy.android.sniper), not available: looks up the presenter binder that
// the SDK's annotation processor generates for a view. No binders are generated in this build, so there is
// none for any view and callers fall back to their default presenter.
package com.yy.android.sniper.api.mvp;

public final class MvpApi {
    private MvpApi() {
    }

    public static <P, V> PresenterBinder<P, V> getPresenterBinder(Object view) {
        return null;
    }
}
