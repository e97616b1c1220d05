/*
 * Sets the frame's background from resource names through ResourceLoader. One path takes a single
 * image or colour name, remembers it and applies it again in onSkinChanged. The other builds a
 * pressed/normal state list from up to four names.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/** A FrameLayout whose background is set by resource name. */
public class QBFrameLayout extends FrameLayout {
    private String bgImage = BaseWidget.EMPTY;
    private String bgColor = BaseWidget.EMPTY;
    private boolean themeMask;

    public QBFrameLayout(Context context) {
        super(context);
    }

    /** Background by image name, else by colour name. */
    public void setThemeBackground(String image, String color) {
        // Both names are stored even when neither is usable; in that case onSkinChanged does
        // nothing and the current background stays.
        bgImage = image;
        bgColor = color;
        if (BaseWidget.isSet(image)) {
            setBackground(ResourceLoader.getDrawable(image));
        } else if (BaseWidget.isSet(color)) {
            setBackgroundColor(ResourceLoader.getColor(color));
        }
    }

    /** Background names: normal, normal (night), pressed, pressed (night). */
    public void setBackgroundIds(String normal, String normalNight, String pressed, String pressedNight) {
        StateListDrawable d = new StateListDrawable();
        // Each state falls back to its night name. The pressed entry goes in first because
        // StateListDrawable uses the first entry whose states match, and with no normal name the
        // normal state is transparent.
        String p = BaseWidget.isSet(pressed) ? pressed : pressedNight;
        String n = BaseWidget.isSet(normal) ? normal : normalNight;
        if (BaseWidget.isSet(p)) d.addState(BaseWidget.STATE_PRESSED, load(p));
        d.addState(BaseWidget.STATE_NORMAL, BaseWidget.isSet(n) ? load(n) : new ColorDrawable(Color.TRANSPARENT));
        setBackground(d);
    }

    private static Drawable load(String name) {
        Drawable d = ResourceLoader.getDrawable(name);
        // A name that yields no drawable is read as a colour name instead.
        return d != null ? d : new ColorDrawable(ResourceLoader.getColor(name));
    }

    public void enableThemeMask(boolean enable) {
        this.themeMask = enable;
    }

    /** Reloads the background after a skin change. */
    public void onSkinChanged() {
        // setBackgroundIds stores no names, so this applies only the names from the last
        // setThemeBackground call and replaces any state list.
        if (BaseWidget.isSet(bgImage) || BaseWidget.isSet(bgColor)) setThemeBackground(bgImage, bgColor);
    }
}
