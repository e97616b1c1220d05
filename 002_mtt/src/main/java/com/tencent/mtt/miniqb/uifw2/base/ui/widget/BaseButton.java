/*
 * Builds a TextView button whose text colours and background are given as resource names and
 * loaded through ResourceLoader. The text colour names are kept in fields so applyTextColors can
 * rebuild the ColorStateList. refreshTheme does that again after a skin change, unless theming has
 * been turned off. Image backgrounds go through a ButtonBackground that the button keeps for its
 * whole life and tells of enabled and pressed changes. Colour backgrounds from setBackgroundKeys
 * or setNormalBackground are set straight on the view. The many setTextColor and setBackground
 * entry points each lead into one of these paths.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/** A TextView whose text colours and background come from resource names, with pressed/disabled states. */
public class BaseButton extends TextView {
    protected final ButtonBackground background;
    /**
     * When false, refreshTheme does nothing.
     */
    private boolean themeEnabled = true;
    private String textNormal = BaseWidget.EMPTY;
    private String textPressed = BaseWidget.EMPTY;
    private String textDisabled = BaseWidget.EMPTY;
    /**
     * 255 is fully opaque; only the disabled text colour uses this value.
     */
    private int disabledAlpha = 255;

    public BaseButton(Context context) {
        this(context, true);
    }

    public BaseButton(Context context, boolean sharedTint) {
        super(context);
        background = new ButtonBackground(this, sharedTint);
    }

    public void setThemeEnabled(boolean enabled) {
        this.themeEnabled = enabled;
    }

    public void setTextColorName(String name) {
        // Only the normal colour is set; pressed and disabled fall back to it in applyTextColors.
        setTextColorKeys(name, BaseWidget.EMPTY, BaseWidget.EMPTY, 255);
    }

    public void setTextColorKey(String name) {
        setTextColorName(name);
    }

    public void setTextColorResources(String normal, String disabled) {
        setTextColorKeys(normal, BaseWidget.EMPTY, disabled, 255);
    }

    public void setTextColorIds(String normal, String pressed, String disabled, int alpha) {
        setTextColorKeys(normal, pressed, disabled, alpha);
    }

    /** Text colours by name for normal, pressed and disabled; alpha applies to the disabled colour. */
    public void setTextColorKeys(String normal, String pressed, String disabled, int alpha) {
        textNormal = normal;
        textPressed = pressed;
        textDisabled = disabled;
        disabledAlpha = alpha;
        applyTextColors();
    }

    private void applyTextColors() {
        // With no normal colour name nothing is applied, and the view keeps its current text
        // colours.
        if (!BaseWidget.isSet(textNormal)) return;
        int normal = ResourceLoader.getColor(textNormal);
        int pressed = BaseWidget.isSet(textPressed) ? ResourceLoader.getColor(textPressed) : normal;
        int disabled = BaseWidget.isSet(textDisabled) ? ResourceLoader.getColor(textDisabled) : normal;
        // Replaces the alpha byte of the disabled colour and keeps its RGB, capping alpha at 255:
        // alpha 128 turns 0xFF333333 into 0x80333333.
        disabled = (disabled & 0x00FFFFFF) | ((Math.min(255, disabledAlpha) & 0xFF) << 24);
        // ColorStateList picks the first state set that matches, so disabled must come before
        // pressed and the empty normal set must come last as the catch-all; selected shares the
        // pressed colour.
        setTextColor(new ColorStateList(new int[][]{
                BaseWidget.STATE_DISABLED, BaseWidget.STATE_PRESSED, BaseWidget.STATE_SELECTED, BaseWidget.STATE_NORMAL},
                new int[]{disabled, pressed, pressed, normal}));
    }

    /** Background images by name: normal, its tint colour, pressed, its tint colour, disabled, and alpha. */
    public void setBackgroundIds(String normal, String normalColor, String pressed, String pressedColor,
                                 String disabled, int alpha) {
        setImages(normal, normalColor, pressed, pressedColor, disabled, alpha);
    }

    public void setImages(String normal, String normalColor, String pressed, String pressedColor,
                          String disabled, int alpha) {
        background.setImages(normal, normalColor, pressed, pressedColor, disabled, alpha);
        // Installs the state drawable the ButtonBackground holds after taking the new names.
        setBackground(background.getStateDrawable());
    }

    /** Background colours by name: normal, normal (night), pressed, pressed (night). */
    public void setBackgroundKeys(String normal, String normalNight, String pressed, String pressedNight) {
        android.graphics.drawable.StateListDrawable d = new android.graphics.drawable.StateListDrawable();
        // Each state uses its day name and falls back to the night name only when the day name is
        // unset.
        String p = BaseWidget.isSet(pressed) ? pressed : pressedNight;
        String n = BaseWidget.isSet(normal) ? normal : normalNight;
        // No pressed state is added when neither pressed name is set, so pressing shows the normal
        // drawable.
        if (BaseWidget.isSet(p)) d.addState(BaseWidget.STATE_PRESSED, colorOrDrawable(p));
        // The empty state set matches every state, so it must be added last; with no name at all
        // the background is transparent.
        d.addState(BaseWidget.STATE_NORMAL, BaseWidget.isSet(n) ? colorOrDrawable(n) : new ColorDrawable(Color.TRANSPARENT));
        setBackground(d);
    }

    public void setNormalBackground(String image, String color) {
        if (BaseWidget.isSet(image)) {
            // An image name wins over the colour; with neither set, the background is left as it
            // was.
            setBackground(ResourceLoader.getDrawable(image));
        } else if (BaseWidget.isSet(color)) {
            setBackgroundColor(ResourceLoader.getColor(color));
        }
    }

    private static Drawable colorOrDrawable(String name) {
        Drawable d = ResourceLoader.getDrawable(name);
        // The name is tried as a drawable first, and only then as a colour.
        return d != null ? d : new ColorDrawable(ResourceLoader.getColor(name));
    }

    public void setBold(boolean bold) {
        // Swaps the whole typeface, whereas setBoldText keeps the typeface and thickens the
        // strokes through the paint.
        setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setBoldText(boolean bold) {
        getPaint().setFakeBoldText(bold);
        // Changing the paint alone does not redraw the view, hence the invalidate.
        invalidate();
    }

    /** Reloads colours and images after a skin change. */
    public void refreshTheme() {
        if (!themeEnabled) return;
        applyTextColors();
        // Skipped while the ButtonBackground has no state drawable; backgrounds from
        // setBackgroundKeys or setNormalBackground are not reloaded here.
        if (background.getStateDrawable() != null) {
            background.refresh();
            setBackground(background.getStateDrawable());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // super runs first so the view's own state is updated before the ButtonBackground is told.
        if (background != null) background.onEnabledChanged(enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (background != null) background.onPressedChanged(pressed);
    }
}
