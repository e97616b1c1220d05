/*
 * Sets the view's background from an image name, or from a colour name when no image name is set;
 * with neither, the background is left as it was.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/** A plain view whose background is set by resource name. */
public class ThemedView extends View {
    public ThemedView(Context context) {
        super(context);
    }

    public void setThemeBackground(String image, String color) {
        if (BaseWidget.isSet(image)) {
            setBackground(ResourceLoader.getDrawable(image));
        } else if (BaseWidget.isSet(color)) {
            setBackgroundColor(ResourceLoader.getColor(color));
        }
    }
}
