package com.tencent.mtt.miniqb.basemodule.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a page view in the given layer with a short entrance: type 0 slides it up from the
 * layer's bottom edge, any other type fades it in. The view is added first if it has no parent.
 */
public class MidPageAnimator {
    private final FrameLayout layer;
    private final View view;

    public MidPageAnimator(FrameLayout layer, View view) {
        this.layer = layer;
        this.view = view;
    }

    public void start(int type) {
        if (view.getParent() == null) {
            layer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
        if (type == 0) {
            view.setTranslationY(layer.getHeight());
            view.animate().translationY(0).setDuration(300).start();
        } else {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).start();
        }
    }
}
