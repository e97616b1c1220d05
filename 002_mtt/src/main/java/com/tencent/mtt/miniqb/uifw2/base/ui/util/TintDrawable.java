package com.tencent.mtt.miniqb.uifw2.base.ui.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable drawn in one colour (SRC_ATOP). The same class was imported from ui.drawable and
 * ui.util; the imports point here.
 */
public class TintDrawable extends DrawableWrapper {
    private final int tint;

    public TintDrawable(Drawable drawable, int tint) {
        super(drawable);
        this.tint = tint;
        setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    public int getTint() {
        return tint;
    }
}
