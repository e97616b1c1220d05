/*
 * Holds per-view transform values (alpha, translation, scale, rotation, pivot) and applies them
 * through a zero-length, fill-after Animation, so the view draws with them on every frame.
 * attachTo keeps one instance per view in a weak map and replaces it when the view's current
 * animation is some other object. applyTransformation reads the values at draw time, and setAlpha
 * triggers a redraw so a change is picked up.
 */
package com.tencent.mtt.miniqb.base.ui.common;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Transform3DAnimation extends Animation {
    /**
     * Parses the SDK string and tests for an API level below 11.
     */
    public static final boolean isPreHoneycomb = (Integer.valueOf((Build.VERSION.SDK)).intValue() < 11);
    private static final WeakHashMap<View, Transform3DAnimation> instances = new WeakHashMap();
    private final Camera camera = new Camera();
    private float alpha = 1.0F;
    private float translationX;
    private float translationY;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float pivotX;
    private float pivotY;
    private boolean hasPivot;
    private final WeakReference<View> viewRef;
    private final RectF bounds = new RectF();
    private final RectF tempBounds = new RectF();
    private final Matrix matrix = new Matrix();

    public static Transform3DAnimation attachTo(View view) {
        Transform3DAnimation a = instances.get(view);
        // Comparing with view.getAnimation() means a view whose animation was replaced or cleared
        // gets a fresh instance, attached again by the constructor.
        if(a == null || view == null || a != view.getAnimation()) {
            a = new Transform3DAnimation(view);
            instances.put(view, a);
        }

        return a;
    }

    private Transform3DAnimation(View view) {
        this.setDuration(0L);
        this.setFillAfter(true);
        if(view != null) {
            view.setAnimation(this);
        }

        this.viewRef = new WeakReference(view);
    }

    public void setAlpha(float alpha) {
        if(this.alpha != alpha) {
            this.alpha = alpha;
            View view = this.viewRef.get();
            if(view != null) {
                view.invalidate();
            }
        }

    }

    private void applyPivotTransform(Matrix m, View view) {
        float w = (float)view.getWidth();
        float h = (float)view.getHeight();
        float pX = this.hasPivot?this.pivotX:w / 2.0F;
        float pY = this.hasPivot?this.pivotY:h / 2.0F;
        float rx = this.rotationX;
        float ry = this.rotationY;
        float rz = this.rotationZ;
        if(rx != 0.0F || ry != 0.0F || rz != 0.0F) {
            Camera c = this.camera;
            // Camera produces a rotation about the origin; the pre and post translations below
            // make it turn about the pivot, which defaults to the view centre.
            c.save();
            c.rotateX(rx);
            c.rotateY(ry);
            c.rotateZ(-rz);
            c.getMatrix(m);
            c.restore();
            m.preTranslate(-pX, -pY);
            m.postTranslate(pX, pY);
        }

        float sx = this.scaleX;
        float sy = this.scaleY;
        if(sx != 1.0F || sy != 1.0F) {
            m.postScale(sx, sy);
            // Scaling about the origin moves the pivot, and this translation moves it back.
            // Example: w = 100, pX = 50 and sx = 2 give a shift of -50, so the pivot lands at 100
            // - 50 = 50.
            m.postTranslate(-(pX / w) * (w * sx - w), -(pY / h) * (h * sy - h));
        }

        m.postTranslate(this.translationX, this.translationY);
    }

    /**
     * interpolatedTime is not used, so the stored values are applied as they stand; nothing is
     * applied once the view has been collected.
     */
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View view = this.viewRef.get();
        if(view != null) {
            t.setAlpha(this.alpha);
            this.applyPivotTransform(t.getMatrix(), view);
        }

    }
}
