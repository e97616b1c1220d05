/*
 * Builds an image-and-label item as a centred LinearLayout holding an ImageView and then a
 * TextView. They are stacked for style 3 and side by side otherwise. Text and background colours
 * are given as resource names and read through ResourceLoader once, when set, so a later skin
 * change needs the setter called again. The image and text views are public fields, and the size
 * and spacing setters change them through their LinearLayout params.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/**
 * An image with a text label. Style 3 puts the image above the text (a grid item); other styles
 * put it to the left of the text.
 */
public class ImageTextView extends LinearLayout {
    public static final int STYLE_VERTICAL = 3;

    /** Focus handling state of the item. */
    public static class ViewState {
        public boolean focusEnabled;
    }

    public final ImageView imageView;
    public final TextView textView;
    private final ViewState viewState = new ViewState();

    public ImageTextView(Context context, int style) {
        super(context);
        // Any style other than STYLE_VERTICAL, including 0, gives the side-by-side layout.
        setOrientation(style == STYLE_VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Text size in pixels. */
    public void setTextSize(float px) {
        // COMPLEX_UNIT_PX skips scaling by screen density and the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTextColorKey(String name) {
        textView.setTextColor(ResourceLoader.getColor(name));
    }

    /** Text colours by name for normal, pressed and disabled; alpha applies to the disabled colour. */
    public void setTextColorKeys(String normal, String pressed, String disabled, int alpha) {
        int n = ResourceLoader.getColor(normal);
        int p = BaseWidget.isSet(pressed) ? ResourceLoader.getColor(pressed) : n;
        int d = BaseWidget.isSet(disabled) ? ResourceLoader.getColor(disabled) : n;
        // Only the low byte of alpha becomes the disabled colour's alpha: 0x80 turns 0xFF333333
        // into 0x80333333.
        d = (d & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
        // Disabled comes before pressed and the empty normal set comes last, since the first
        // matching set wins.
        textView.setTextColor(new ColorStateList(new int[][]{
                BaseWidget.STATE_DISABLED, BaseWidget.STATE_PRESSED, BaseWidget.STATE_NORMAL},
                new int[]{d, p, n}));
    }

    /** Space between image and text, in pixels. */
    public void setImageTextSpacing(int px) {
        // The margin goes on the side of the text that faces the image: the top when stacked, the
        // left when side by side.
        LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        if (getOrientation() == VERTICAL) {
            lp.topMargin = px;
        } else {
            lp.leftMargin = px;
        }
        // Setting the params again makes the view lay itself out anew.
        textView.setLayoutParams(lp);
    }

    public void setImageSize(int width, int height) {
        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
        // Pixel sizes, or the MATCH_PARENT and WRAP_CONTENT constants.
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
    }

    /** Background colours by name: normal, normal (night), pressed, pressed (night). */
    public void setBackgroundColorKeys(String normal, String normalNight, String pressed, String pressedNight) {
        StateListDrawable d = new StateListDrawable();
        // Each state uses its day name, and the night name only when the day name is unset.
        String p = BaseWidget.isSet(pressed) ? pressed : pressedNight;
        String n = BaseWidget.isSet(normal) ? normal : normalNight;
        if (BaseWidget.isSet(p)) d.addState(BaseWidget.STATE_PRESSED, new ColorDrawable(ResourceLoader.getColor(p)));
        // With no normal name the colour is 0, which is fully transparent.
        d.addState(BaseWidget.STATE_NORMAL, new ColorDrawable(BaseWidget.isSet(n) ? ResourceLoader.getColor(n) : 0));
        setBackground(d);
    }
}
