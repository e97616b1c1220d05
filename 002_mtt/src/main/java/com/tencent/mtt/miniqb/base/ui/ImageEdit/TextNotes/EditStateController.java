/*
 * Keeps the on/off edit state of one view and relays changes to a single registered callback. show
 * and dismiss act only when the flag actually changes, then invalidate the view and notify the
 * callback. requestDismiss only asks the callback and leaves the flag alone. It also caches the
 * view's scaled bounds in parent coordinates, which dismissal discards.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.TextNotes;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.EditableItem;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.EditCallbackHolder;

/**
 * 用于计算编辑状态和编辑过程中边界的类
 */
public class EditStateController<T extends View & EditableItem> implements EditCallbackHolder, EditCallbackHolder.EditCallback {
    private boolean active = false;
    private RectF bounds;
    private EditCallback callback;
    private T target;

    public EditStateController(T owner) {
        this.target  = owner;
    }

    @Override
    public <T extends View & EditableItem> void onDismiss(T item) {
        bounds = null;
        item.invalidate();
        if (callback != null)
            callback.onDismiss(item);
    }

    @Override
    public <T extends View & EditableItem> void onShowing(T item) {
        item.invalidate();
        if (callback != null)
            callback.onShowing(item);
    }

    @Override
    public <T extends View & EditableItem> boolean onRequestDismiss(T item) {
        // Returns false when no callback is registered.
        return callback != null && callback.onRequestDismiss(item);
    }

    public boolean show() {
        if (!isActive()) {
            active = true;
            onShowing(target);
            return true;
        }
        return false;
    }

    public boolean requestDismiss() {
        return onRequestDismiss(target);
    }

    public boolean dismiss() {
        if (isActive()) {
            active = false;
            onDismiss(target);
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return active;
    }

    @SuppressLint("NewApi")
    public RectF getBounds() {
        // The cache is cleared only in onDismiss, so bounds computed during one editing session
        // stay fixed even if the view later moves or scales.
        if (bounds == null) {
            bounds = new RectF(0,0,target.getWidth(),target.getHeight());
            //获取变形中心点
            float px = target.getX() + target.getPivotX();
            float py = target.getY() + target.getPivotY();
            //用矩阵计算图标代表的真实矩形
            Matrix matrix = new Matrix();
            matrix.setTranslate(target.getX(), target.getY());
            // Scales about the pivot in parent coordinates, and rotation is not included. For
            // example, x=10, y=20, size 100x50, pivot at the centre and scale 2 give
            // (-40,-5,160,95).
            matrix.postScale(target.getScaleX(), target.getScaleY(), px, py);
            matrix.mapRect(bounds);
        }
        return bounds;
    }

    @Override
    public void registerCallback(EditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void unregisterCallback(EditCallback callback) {
        // Clears whatever callback is held, whichever one is passed in.
        this.callback = null;
    }
}
