/*
 * Plain View subclass that draws nothing; it only takes up space in a layout.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.View;

/** An empty spacer view. */
public class BlankView extends View {
    public BlankView(Context context) {
        super(context);
    }
}
