package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.resource.UiResources;

/**
 * One row of a popup menu: an icon, a label and an optional badge, in a line.
 */
public class numMenuButton extends QBLinearLayout {
    public final ImageView iconView;
    public final TextView label;
    public final TextView badge;

    public numMenuButton(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        label = new TextView(context);
        badge = new TextView(context);
        badge.setBackgroundColor(Color.RED);
        badge.setMinWidth(UiResources.dp2px(8.0f));
        badge.setMinHeight(UiResources.dp2px(8.0f));
        badge.setVisibility(View.GONE);
        addView(iconView);
        addView(label);
        addView(badge);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    /** Label colours by name for normal, pressed and disabled; alpha applies to the disabled one. */
    public void setTextStyle(String normal, String pressed, String disabled, int alpha) {
        int n = ResourceLoader.getColor(normal);
        int p = BaseWidget.isSet(pressed) ? ResourceLoader.getColor(pressed) : n;
        int d = BaseWidget.isSet(disabled) ? ResourceLoader.getColor(disabled) : n;
        d = (d & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
        label.setTextColor(new ColorStateList(new int[][]{
                BaseWidget.STATE_DISABLED, BaseWidget.STATE_PRESSED, BaseWidget.STATE_NORMAL},
                new int[]{d, p, n}));
    }

    /** Shows or hides the badge after the label, with its text and its left and right margins. */
    public void setBadge(boolean show, String text, int marginLeft, int marginRight) {
        badge.setText(text);
        LayoutParams lp = (LayoutParams) badge.getLayoutParams();
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginRight;
        badge.setLayoutParams(lp);
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
