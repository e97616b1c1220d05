package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** An ImageView whose image and background are loaded by resource name, with pressed/disabled states. */
public class DividerWidget extends ImageView {
    protected final ButtonBackground background;
    private boolean closeable;
    private boolean themeMask;

    public DividerWidget(Context context) {
        super(context);
        background = new ButtonBackground(this, true);
    }

    /** Images by name: normal, its tint colour, pressed, its tint colour, disabled, and alpha. */
    public void setImageResources(String normal, String normalColor, String pressed, String pressedColor,
                                  String disabled, int alpha) {
        background.setImages(normal, normalColor, pressed, pressedColor, disabled, alpha);
    }

    /** ButtonBackground hands the state drawable here; it is shown as the image. */
    public void setStateBackground(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void enableThemeMask(boolean enable) {
        this.themeMask = enable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (background != null) background.onEnabledChanged(enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (background != null) background.onPressedChanged(pressed);
    }
}
