/*
 * Builds a horizontal, vertically centred row in which each added view stores its slot number as a
 * tag and is inserted so the children stay sorted by slot. The centre slot gets zero width and
 * weight 1, so it takes whatever width the other slots leave. Side padding is kept in two fields
 * so that either side can change without losing the other.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A list row in three slots: 1 = left (icon), 2 = centre (takes the free width), 4 = right
 * (arrow, button). Views keep their own size; the centre slot is stretched.
 */
public class ListItemLayout extends LinearLayout {
    public static final int SLOT_LEFT = 1;
    public static final int SLOT_CENTER = 2;
    public static final int SLOT_RIGHT = 4;

    private int leftMargin;
    private int rightMargin;

    public ListItemLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public ListItemLayout(Context context, int type) {
        this(context);
    }

    public void setLeftMargin(int margin) {
        leftMargin = margin;
        // setPadding needs all four values, so the stored right side is applied again; for
        // example, setRightMargin(16) and then setLeftMargin(8) gives padding of 8 and 16.
        setPadding(leftMargin, getPaddingTop(), rightMargin, getPaddingBottom());
    }

    public void setRightMargin(int margin) {
        rightMargin = margin;
        setPadding(leftMargin, getPaddingTop(), rightMargin, getPaddingBottom());
    }

    /** Adds the view in its slot, left to right in slot order. */
    public void addItemView(View view, int slot) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams params;
        if (slot == SLOT_CENTER) {
            params = new LayoutParams(0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT, 1f);
        } else {
            params = lp instanceof LayoutParams ? (LayoutParams) lp
                    : new LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setTag(getTagKey(), slot);
        int index = 0;
        for (; index < getChildCount(); index++) {
            Object s = getChildAt(index).getTag(getTagKey());
            // The scan stops at the first child whose slot is greater, so views in the same slot
            // keep the order they were added in, and children with no Integer tag never stop it;
            // with slots 1 and 4 present, a slot-2 view goes to index 1.
            if (s instanceof Integer && (Integer) s > slot) break;
        }
        addView(view, index, params);
    }

    private static int getTagKey() {
        return 0x7f5107e0;
    }
}
