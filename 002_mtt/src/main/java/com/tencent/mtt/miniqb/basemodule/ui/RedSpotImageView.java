package com.tencent.mtt.miniqb.basemodule.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * An icon that can carry a small red dot. In mode 1 the dot's centre sits offsetX right of and
 * offsetY above the view's centre; in mode 0 it sits offsetX left of the right edge and offsetY
 * below the top.
 */
public class RedSpotImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private int offsetX;
    private int offsetY;
    private int radius = 6;
    private boolean visible;

    public RedSpotImageView(Context context) {
        super(context);
        paint.setColor(Color.RED);
    }

    public void setRedSpotMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setRedSpotOffsetX(int offsetX) {
        this.offsetX = offsetX;
        invalidate();
    }

    public void setRedSpotOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }

    public void setRedSpotRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRedSpotVisible(boolean visible) {
        this.visible = visible;
        invalidate();
    }

    public boolean isRedSpotVisible() {
        return visible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible) {
            return;
        }
        float cx = mode == 1 ? getWidth() / 2f + offsetX : getWidth() - offsetX;
        float cy = mode == 1 ? getHeight() / 2f - offsetY : offsetY;
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
