/*
 * Turns touch events into translation of a view. On ACTION_DOWN it records the touch point, the
 * owner's translation and a rotation matrix built from the item's rotation. On each ACTION_MOVE it
 * rotates the finger's offset from that point by the matrix and applies it as the item's
 * translation. The translation saved at the down is exposed so a caller can move the view back
 * later.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.TextNotes;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class DragHelper {
    private View view;
    private float lastDeltaX = 0.0f;
    private float lastDeltaY = 0.0f;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    /**
     * Static, so every instance shares one matrix; it is reset and rebuilt on each ACTION_DOWN
     * before any ACTION_MOVE reads it.
     */
    private static final Matrix rotationMatrix = new Matrix();
    public DragHelper(View owner) {
        view = owner;
    }

    public float getStartTranslationX() {
        return startTranslationX;
    }

    public float getStartTranslationY() {
        return startTranslationY;
    }

    @SuppressLint("NewApi")
    public boolean handleDrag(View item, MotionEvent event) {
        boolean result = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                rotationMatrix.reset();
                rotationMatrix.setRotate(item.getRotation());
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down point, not from the previous event.
                float[] pt = {event.getX() - downX, event.getY() - downY};
                rotationMatrix.mapPoints(pt);
                // lastDeltaX/Y hold the previous rotated offset, so this is the per-event step.
                // For example, offsets of 10 then 50 give a step of 40, which is over 30, so that
                // event is skipped.
                float deltaX = pt[0] - lastDeltaX;
                float deltaY = pt[1] - lastDeltaY;
                // Updated before the size check, so a skipped event still becomes the base for the
                // next step.
                lastDeltaX = pt[0];
                lastDeltaY = pt[1];
                //单次移动过大时忽略本次事件
                if (Math.abs(deltaX) > 30.0f || Math.abs(deltaY) > 30.0f) {
                    break;
                }
                float translationX = view.getTranslationX();
                // The new translation is the owner's current translation plus the whole rotated
                // offset from the down point.
                item.setTranslationX(translationX + pt[0]);
                item.setTranslationY(view.getTranslationY() + pt[1]);
                item.invalidate();
                result = true;
                break;
        }
        return result;
    }
}
