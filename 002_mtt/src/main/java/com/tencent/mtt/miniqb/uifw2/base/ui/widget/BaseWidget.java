package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.view.View;

/**
 * Base of the themed view helpers: holds the target view, the tint and the state sets used for
 * state drawables. Resource names equal to EMPTY / NONE mean "not set".
 */
public class BaseWidget {
    public static final String EMPTY = "";
    public static final String NONE = EMPTY;
    public static final int DEFAULT_STATE = 0;

    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_NORMAL = {};

    protected final View view;
    protected final boolean sharedTint;
    /** Integer.MAX_VALUE means no tint. */
    protected int tintColor = Integer.MAX_VALUE;

    public BaseWidget(View view, boolean sharedTint) {
        this.view = view;
        this.sharedTint = sharedTint;
    }

    public void setTint(int color) {
        this.tintColor = color;
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public void onPressedChanged(boolean pressed) {
    }

    static boolean isSet(String name) {
        return name != null && !EMPTY.equals(name);
    }
}
