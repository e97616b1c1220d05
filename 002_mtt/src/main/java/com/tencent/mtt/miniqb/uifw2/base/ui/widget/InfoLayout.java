package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.View;

/** A row of file details (size, date, ...), in the same slots as ListItemLayout. */
public class InfoLayout extends ListItemLayout {
    public InfoLayout(Context context) {
        super(context);
    }

    public void addChild(View view, int slot) {
        addItemView(view, slot);
    }
}
