// Stand-in for the bubble-view widget library (com.yy.android.bubbleview), not available: a plain
// FrameLayout whose arrow target is only remembered.
package com.yy.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BubbleFrameLayout extends FrameLayout {
    private View arrowTo;

    public BubbleFrameLayout(Context context) {
        this(context, null);
    }

    public BubbleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArrowTo(View view) {
        arrowTo = view;
    }
}
