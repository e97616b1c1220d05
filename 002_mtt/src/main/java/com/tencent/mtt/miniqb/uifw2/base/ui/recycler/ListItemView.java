/*
 * Builds one list row as a horizontal LinearLayout: a check box that stays gone outside edit mode,
 * then a single content view that takes the rest of the width. RecyclerAdapter swaps the content
 * in on each bind and sets the box's visibility and checked state from its own records.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.recycler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/** A list row: its content, with a check box before it while the list is in edit mode. */
public class ListItemView extends LinearLayout {
    private final CheckBox checkBox;
    private View content;

    public ListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        // The box only displays state; taps go to the row, so the list's item click handler does
        // the toggling.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setVisibility(GONE);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    View getContent() {
        return content;
    }

    void setContent(View view) {
        // Rebinding the view already shown does nothing, which avoids a remove and re-add each
        // time a recycled row is bound.
        if (view == content) {
            return;
        }
        if (content != null) {
            removeView(content);
        }
        content = view;
        // Width 0 with weight 1 gives the content all the space left after the check box.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(view, lp);
    }

    void setCheckVisible(boolean visible, boolean isChecked) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
        checkBox.setChecked(isChecked);
    }
}
