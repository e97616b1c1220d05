/*
 * Turns two-finger gestures on a note into scale and rotation, and short lifts into content taps.
 * The first two pointers to go down are tracked by id. While both are down, each move measures the
 * distance and angle between them and applies the change since the previous move through scaleBy
 * and setRotation. Lifting a tracked pointer, or a cancel, drops the previous sample, so the next
 * pair starts fresh rather than jumping.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.TextNotes;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class RotateGestureListener implements View.OnTouchListener {
    private IMGTextNotesView view;
    /**
     * Count of pointers down, used only to gate the tap check.
     */
    private int activePointerCount = 0;
    /**
     * -1 marks an empty slot; a third or later pointer gets no slot and is ignored.
     */
    private int[] pointerIds = new int[]{-1, -1};
    private boolean twoPointerActive = false;
    /**
     * -100 and 1000 are sentinels meaning there is no previous sample. They are restored whenever
     * a tracked pointer lifts or the gesture is cancelled.
     */
    private double lastDistance = -100.0;
    private double lastAngle = 1000.0;

    public RotateGestureListener(IMGTextNotesView view) {
        this.view = view;
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View sview, MotionEvent event) {
        boolean result = false;
        final int pointerCount = event.getPointerCount();
        int action = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        int id0;
        int id1;
        boolean active;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerCount++;
                Log.d("IMGTextNotesAdjustHelper", "ACTION_DOWN " + activePointerCount);
                if (pointerIds[0] == -1) {
                    pointerIds[0] = pointerId;
                } else if (pointerIds[1] == -1) {
                    pointerIds[1] = pointerId;
                }

                // A two-finger gesture starts only once both slots hold ids.
                if (pointerIds[0] != -1 && pointerIds[1] != -1) {
                    twoPointerActive = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                Log.d("IMGTextNotesAdjustHelper","ACTION_UP " + activePointerCount);
                // Captured before the reset below, so lifting one finger of a two-finger gesture
                // is not taken as a tap.
                active = twoPointerActive;
                if (pointerIds[0] == pointerId || pointerIds[1] == pointerId) {
                    if (pointerIds[0] == pointerId) {
                        pointerIds[0] = -1;
                    } else {
                        pointerIds[1] = -1;
                    }

                    twoPointerActive = false;
                    lastAngle = 1000.0;
                    lastDistance = -100.0;
                }

                //短按视为点击内容
                if (activePointerCount > 0 && !active && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
                    view.onContentTap();
                    result = true;
                    activePointerCount--;
                    break;
                }

                --activePointerCount;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!twoPointerActive) break;
                id0 = -1;
                id1 = -1;
                float x0 = -1.0f;
                float y0 = -1.0f;
                float x1 = -1.0f;
                float y1 = -1.0f;

                for (int i = 0; i < pointerCount; ++i) {
                    if (pointerIds[0] == event.getPointerId(i)) {
                        id0 = pointerIds[0];
                        x0 = event.getX(i);
                        y0 = event.getY(i);
                    } else if (pointerIds[1] == event.getPointerId(i)) {
                        id1 = pointerIds[1];
                        x1 = event.getX(i);
                        y1 = event.getY(i);
                    }
                }

                // A tracked pointer missing from this event leaves its coordinate at -1. The move
                // is then dropped without updating the previous sample.
                if (x0 == -1.0f || x1 == -1.0f) {
                    Log.d("IMGTextNotesAdjustHelper", "ACTION_MOVE not match");
                    return result;
                }

                double degrees = calcAngle(y1 - y0, x1 - x0);
                double distance = calcDistance(0.0f, 0.0f, x1 - x0, y1 - y0);
                // atan2 gives angles within -180..180, so a value below 360 means a real previous
                // sample. Example: pointers 100 apart at 0 degrees moving to 200 apart at 90
                // degrees give scaleBy(2) and add 90 degrees of rotation.
                if (lastDistance != -100.0 && lastAngle < 360.0) {
                    Log.d("IMGTextNotesAdjustHelper","(" + x0 + "," + y0 + "," + x1 + "," + y1 + ")");
                    Log.d("IMGTextNotesAdjustHelper","ACTION_MOVE:" + distance / lastDistance + " degrees:" + degrees + " old degrees:" + lastAngle);
                    active = view.scaleBy((float) (distance / lastDistance),true);
                    // Rotation is applied only when scaleBy reports success; setScale as shown
                    // always returns true.
                    if (active) {
                        view.setRotation((float) (view.getRotation() + degrees - lastAngle));
                    }

                    view.invalidate();
                }

                // Stored on every matched move, so the first move after a reset only primes the
                // sample.
                lastDistance = distance;
                lastAngle = degrees;

                result = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears every slot and count, whatever state the gesture was in.
                activePointerCount = 0;
                pointerIds[0] = -1;
                pointerIds[1] = -1;
                twoPointerActive = false;
                lastAngle = 1000.0;
                lastDistance = -100.0;
                break;
        }
        return result;
    }

    private static double calcAngle(float y, float x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    private static double calcDistance(float x, float y, float x1, float y1) {
        // Called with the origin and the offset between the pointers, so this is the distance
        // between the two fingers.
        return Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1));
    }
}
