/*
 * Base presenter that keeps a reference to its view and offers empty lifecycle hooks for
 * subclasses. When the view is a framework Fragment, an androidx Fragment or an Activity,
 * putArguments and getArguments2 store and read a Bundle through the fragment's arguments or the
 * activity's intent extras. onViewBound and onViewUnbound pair the view reference with onEventBind
 * and onEventUnBind.
 */
package com.yy.mobile.mvp;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.utils.CompatOptional;

public class MvpPresenter<V extends MvpView> extends EmptyEventCompat {

    /**
     * Null until setView is called, and null again after onViewUnbound.
     */
    private V view;

    @Nullable
    protected V getView() {
        return view;
    }

    protected CompatOptional<V> getOptionalView() {
        // Goes through getView(), so a subclass that overrides getView also changes what this
        // wraps.
        return CompatOptional.ofNullable(getView());
    }

    public boolean putArguments(Bundle args) {
        // Returns true only when the Bundle was stored. For example, an androidx Fragment view
        // gets setArguments(args) and true, while an Activity whose getIntent() is null, any other
        // view type, or a null view gets false.
        if (view != null) {
            if (view instanceof Fragment) {
                ((Fragment)view).setArguments(args);
                return true;
            } else if (view instanceof Activity) {
                // Activities keep the arguments as intent extras; putExtras merges them into the
                // existing extras instead of replacing them.
                if (((Activity)view).getIntent() != null) {
                    ((Activity)view).getIntent().putExtras(args);
                    return true;
                }
            } else if (view instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment)view).setArguments(args);
                return true;
            }
        }
        return false;
    }

    public Bundle getArguments2() {
        if (view != null) {
            // Checks Activity first, then the framework Fragment, then the androidx Fragment.
            // Returns null for a null view, for other view types, or for an Activity without an
            // intent.
            if (view instanceof Activity) {
                if (((Activity)view).getIntent() != null) {
                    return ((Activity)view).getIntent().getExtras();
                }
            } else if (view instanceof Fragment) {
                return ((Fragment)view).getArguments();
            } else if (view instanceof androidx.fragment.app.Fragment) {
                return ((androidx.fragment.app.Fragment)view).getArguments();
            }
        }
        return null;
    }

    protected void setView(V view) {
        this.view = view;
    }

    protected void onViewBound(Bundle savedInstanceState){
        onEventBind();
    }

    protected void onViewUnbound() {
        // Clears the reference before onEventUnBind runs, so getView() returns null from then on.
        if (this.view != null) {
            this.view = null;
        }

        onEventUnBind();
    }

    /**
     * These lifecycle hooks are empty here; subclasses override the ones they need.
     */
    protected void onCreate() {

    }

    protected void onStart() {

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onDestroy() {

    }

}
