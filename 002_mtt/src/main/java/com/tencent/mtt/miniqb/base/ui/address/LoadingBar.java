/*
 * Draws a left-aligned bar whose width follows the progress of a LoadingState, and links itself to
 * that state so the state's setters repaint it.
 */
package com.tencent.mtt.miniqb.base.ui.address;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The thin load-progress line under the address bar; shown only while its state is loading. */
public class LoadingBar extends View {
    private final Paint paint = new Paint();
    private LoadingState state;

    public LoadingBar(Context context) {
        super(context);
        paint.setColor(0xFF2E8BFF);
    }

    public void setLoadingState(LoadingState state) {
        this.state = state;
        state.bar = this;
        onStateChanged();
    }

    void onStateChanged() {
        // Status 1 hides the bar but keeps its layout space.
        setVisibility(state.status == 1 ? View.INVISIBLE : View.VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state != null) {
            // For example, progress 40 on a 500-pixel-wide view fills 200 pixels.
            canvas.drawRect(0, 0, getWidth() * state.progress / 100f, getHeight(), paint);
        }
    }
}
