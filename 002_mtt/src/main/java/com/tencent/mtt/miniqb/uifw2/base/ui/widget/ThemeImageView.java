/*
 * Builds a pressed/normal StateListDrawable from two resource names and sets it as the image; a
 * name that is unset or loads no drawable is skipped.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/** An ImageView whose normal and pressed images are set by resource name. */
public class ThemeImageView extends ImageView {
    public ThemeImageView(Context context, int style) {
        super(context);
    }

    public ThemeImageView(Context context) {
        super(context);
    }

    public void setImageNames(String normal, String pressed) {
        StateListDrawable d = new StateListDrawable();
        Drawable pressedImage = BaseWidget.isSet(pressed) ? ResourceLoader.getDrawable(pressed) : null;
        if (pressedImage != null) {
            // The pressed entry is added before the normal one because StateListDrawable uses the
            // first matching entry.
            d.addState(BaseWidget.STATE_PRESSED, pressedImage);
        }
        Drawable normalImage = BaseWidget.isSet(normal) ? ResourceLoader.getDrawable(normal) : null;
        if (normalImage != null) {
            d.addState(BaseWidget.STATE_NORMAL, normalImage);
        }
        // If both images are missing, the list is empty and no image is drawn.
        setImageDrawable(d);
    }
}
