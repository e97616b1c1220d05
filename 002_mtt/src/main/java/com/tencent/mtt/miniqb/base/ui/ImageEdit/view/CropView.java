/*
 * Lets the user pick a crop rectangle inside bounds given by the image view, and forwards the
 * panel's four buttons to a CropListener. setCropBounds stores the allowed bounds and resets the
 * frame to fill them. Each touch gesture then moves one corner of the frame, clamped to those
 * bounds and kept at least MIN_SIZE pixels wide and high. getCropRect hands back a copy of the
 * result, and onDraw strokes the frame as a white outline.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.ui.ImageEdit.listener.CropListener;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.listener.CropTarget;

/**
 * The crop panel over the image: a frame whose nearest corner follows the finger (kept inside the
 * bounds the image view gives), and a bottom row of cancel / rotate / reset / done.
 */
public class CropView extends FrameLayout implements CropTarget {
    /**
     * In pixels: the smallest width and height the frame can be dragged down to.
     */
    private static final float MIN_SIZE = 40f;
    private final RectF bounds = new RectF();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropListener listener;
    /**
     * -1 while no corner is dragged; otherwise bit 1 marks the right edge and bit 2 the bottom
     * edge.
     */
    private int corner = -1;

    public CropView(Context context) {
        super(context);
        // FrameLayout skips onDraw unless this flag is cleared, and without it the frame outline
        // would never be drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x8C000000);
        String[] names = {"取消", "旋转", "还原", "完成"};
        for (int i = 0; i < names.length; i++) {
            // The index picks the branch in onClick, so the order of names must match: 0 cancel, 1
            // rotate, 2 reset, 3 done.
            final int action = i;
            TextView button = new TextView(context);
            button.setText(names[i]);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 30, 0, 30);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after construction still gets
                    // the clicks. With none set, clicks are ignored.
                    if (listener == null) return;
                    if (action == 0) listener.onCropCancel();
                    else if (action == 1) listener.onRotate();
                    else if (action == 2) listener.onReset();
                    else listener.onCropDone();
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setCropListener(CropListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCropBounds(RectF bounds) {
        this.bounds.set(bounds);
        frame.set(bounds);
        invalidate();
    }

    @Override
    public RectF getCropRect() {
        // Returns a copy, so a caller cannot move the frame without a redraw.
        return new RectF(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(frame, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
                boolean right = Math.abs(x - frame.right) < Math.abs(x - frame.left);
                boolean bottom = Math.abs(y - frame.bottom) < Math.abs(y - frame.top);
                // Example: frame (0,0)-(100,200) and a touch at (80,30). The right edge is 20 away
                // against 80 for the left, and the bottom is 170 away against 30 for the top, so
                // corner = 1 + 0 = 1 (top-right). Equal distances pick the left or top side.
                corner = (right ? 1 : 0) + (bottom ? 2 : 0);
                // Consuming DOWN keeps the rest of this gesture's events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // No drag is in progress (for example, a second finger already ended it), so the
                // move is left unhandled.
                if (corner < 0) return false;
                // The finger position is clamped into bounds first, so the frame never leaves
                // them.
                x = Math.max(bounds.left, Math.min(bounds.right, x));
                y = Math.max(bounds.top, Math.min(bounds.bottom, y));
                // The moving edge stops MIN_SIZE short of the opposite edge. With right at 100 and
                // the finger at 90, left becomes min(90, 60) = 60.
                if ((corner & 1) == 0) frame.left = Math.min(x, frame.right - MIN_SIZE);
                else frame.right = Math.max(x, frame.left + MIN_SIZE);
                if ((corner & 2) == 0) frame.top = Math.min(y, frame.bottom - MIN_SIZE);
                else frame.bottom = Math.max(y, frame.top + MIN_SIZE);
                invalidate();
                return true;
            default:
                // UP, CANCEL and every other action, including a second finger going down, end the
                // drag.
                corner = -1;
                return true;
        }
    }
}
