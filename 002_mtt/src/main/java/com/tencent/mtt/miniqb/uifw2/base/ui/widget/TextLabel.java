package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

/**
 * A text view that can also paint itself into a given rectangle of another view's canvas
 * (ProgressButton draws its label over and under the progress bar this way).
 */
public class TextLabel extends TextView {
    public TextLabel(Context context) {
        super(context);
    }

    /** Lays the label out at the rectangle's size and draws it there. */
    public void draw(Canvas canvas, Rect rect) {
        int w = rect.width(), h = rect.height();
        if (getWidth() != w || getHeight() != h) {
            measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            layout(0, 0, w, h);
        }
        int save = canvas.save();
        canvas.translate(rect.left, rect.top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
