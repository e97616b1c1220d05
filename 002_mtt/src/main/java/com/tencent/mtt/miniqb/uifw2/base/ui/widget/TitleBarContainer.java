/*
 * Places views in a FrameLayout by section gravity. Left and right views are vertically centred on
 * their edge, and any other section value is centred both ways. FrameLayout stacks children, so
 * views can overlap and later ones draw on top.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A title bar of up to three sections: 1 = left, 2 = centre, 4 = right. */
public class TitleBarContainer extends FrameLayout {
    public static final int SECTION_LEFT = 1;
    public static final int SECTION_CENTER = 2;
    public static final int SECTION_RIGHT = 4;

    public TitleBarContainer(Context context) {
        super(context);
    }

    /** Adds the view in its section, keeping its width and height. */
    public void addSection(View view, int section) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = lp != null ? lp.width : LayoutParams.WRAP_CONTENT;
        // Without existing params, width wraps and height fills the bar. New params copy only
        // width and height, so any margins the view had are dropped.
        int h = lp != null ? lp.height : LayoutParams.MATCH_PARENT;
        int gravity;
        switch (section) {
            case SECTION_LEFT:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case SECTION_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                gravity = Gravity.CENTER;
                break;
        }
        addView(view, new LayoutParams(w, h, gravity));
    }
}
