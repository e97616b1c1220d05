/*
 * Base ViewGroup for a movable note that wraps one content view supplied by a subclass. Touches go
 * first to DragHelper for moves, then to RotateGestureListener for two-finger scale and rotation.
 * When the last finger lifts, the note snaps back to its drag-start position if its visible centre
 * is outside the shared clip rectangle, and the listener may ask to leave edit mode. The first
 * touch enters edit mode; only in edit mode are the border and content drawn on this view.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit.TextNotes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.EditableItem;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.EditCallbackHolder;
import com.tencent.mtt.miniqb.base.ui.ImageEdit.core.TextNotesListener;

public abstract class IMGTextNotesView extends ViewGroup implements View.OnClickListener, EditableItem {
    //当前贴纸缩放比例
    private float scale = 1.0f;

    //计算矩阵
    private Matrix matrix = new Matrix();

    //贴纸UI区域
    private RectF frame = new RectF();
    /**
     * Integer rounding of frame, used as the arguments to layout.
     */
    private Rect frameRect = new Rect();

    private View contentView;

    private Paint borderPaint;

    //用于编辑模式，编辑状态控制，边界计算
    private EditStateController<IMGTextNotesView> editState;

    /**
     * Static, so one setClipRect call applies to every note; it starts as an empty rectangle.
     */
    private static RectF clipRect = new RectF();

    //编辑操作回调
    private TextNotesListener listener = null;

    private DragHelper dragHelper;
    private RotateGestureListener rotateListener;

    public IMGTextNotesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xffffffff);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        // init runs from this constructor, so a subclass's createContentView runs before that
        // subclass's constructor body and field initializers.
        init(context);
    }

    public IMGTextNotesView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void setListener(TextNotesListener listener) {
        this.listener = listener;
    }

    public boolean canOpenEditor() {
        if (listener != null) {
            // Without a listener, editing is refused.
            return listener.canEdit();
        }

        return false;
    }

    public void startEdit(View editor) {
        if (listener != null) {
            listener.showEditor(editor);
        }
    }

    public void finishEdit(View editor) {
        if (listener != null) {
            listener.dismissEditor(editor);
        }
    }

    public void setClipRect(RectF rect) {
        Log.d("IMGTextNotesView","setClipRect (" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
        clipRect = rect;
    }

    @SuppressLint("NewApi")
    public RectF getBounds() {
        return editState.getBounds();
    }

    //在构造函数中调用
    public void init(Context context) {
        setBackgroundColor(0x00000000);
        this.contentView = createContentView(context);
        // The content is the only child added; onLayout positions only this view.
        addView(contentView, createLayoutParams());

        rotateListener = new RotateGestureListener(this);
        dragHelper = new DragHelper(this);
        editState = new EditStateController<IMGTextNotesView>(this);
    }

    //子类需要创建显示View
    public abstract View createContentView(Context context);


    public float getScale() {
        return scale;
    }

    @SuppressLint("NewApi")
    public boolean setScale(float scale, boolean animate) {
        // Example: with this view's centre at (100,50) and content measured at 80x40, the frame
        // starts as (60,30,140,70). Scaling by 2 about its centre gives (20,10,180,90), and the
        // view is laid out there, so the note grows around a fixed centre.
        this.scale = scale;

        //修改contentView大小
        contentView.setScaleX(this.scale);
        contentView.setScaleY(this.scale);

        // The centre is taken from the current layout position, so repeated calls keep the note
        // where it is.
        int centerX = (getLeft() + getRight()) >> 1;
        int centerY = (getTop() + getBottom()) >> 1;

        frame.set(centerX, centerY, centerX, centerY);
        frame.inset(-(contentView.getMeasuredWidth()>> 1),-(contentView.getMeasuredHeight()>> 1));
        matrix.setScale(this.scale, this.scale, frame.centerX(), frame.centerY());
        matrix.mapRect(frame);
        frame.round(frameRect);
        Log.d("IMGTextNotesView","setScale mFrame(" + frameRect.left + "," + frameRect.top + "," + frameRect.right + "," + frameRect.bottom + ")");
        Log.d("IMGTextNotesView","setscale:" + scale);
        layout(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);
        return true;
    }

    /**
     * Scale by offset to previous scale.
     *
     * @param offset
     *            factor applied to the previous scale.
     * @param animate
     *            passed on to setScale.
     * @return the result of setScale.
     */
    public boolean scaleBy(float offset, boolean animate) {
        return setScale(getScale() * offset, animate);
    }

    private LayoutParams createLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void draw(Canvas canvas) {
        Log.d("IMGTextNotesView", "draw textview " + canvas.getClipBounds().toString());

        // Drawn before super.draw so the content appears on top: a translucent dark fill over the
        // whole view, then a white 4px outline inset by 4.
        if (isEditMode()) {
            borderPaint.setColor(Color.argb(40,0,0,0));
            borderPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0,0,getWidth(),getHeight(),borderPaint);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xffffffff);
            canvas.drawRect(4,4,getWidth()-4,getHeight()-4,borderPaint);
        }

        super.draw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime){
        // Outside edit mode the child is not drawn here; the content is then painted only when
        // drawContent is called.
        if (isEditMode()) {
            return super.drawChild(canvas, child, drawingTime);
        }
        return false;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxHeight = 0;
        int maxWidth = 0;
        final int childCount = getChildCount();

        Log.d("IMGTextNotesView","onMeasure child:" + childCount);

        int childState = 0;

        // Each visible child is measured with this view's own specs, and its size is multiplied by
        // its scale. A content view measuring 80x40 at scale 2 makes this view 160x80 before the
        // specs are applied.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.round(Math.max(maxWidth, (child.getMeasuredWidth() * child.getScaleX())));
                maxHeight = Math.round(Math.max(maxHeight, (child.getMeasuredHeight() * child.getScaleY())));
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        Log.d("IMGTextNotesView", "onMeasure " + maxHeight + " " + maxWidth);
        // Children's combined measured states are passed on; the height state is shifted into the
        // height bit positions.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        frame.set(l, t, r, b);
        Log.d("IMGTextNotesView", "onLayout");
        if (getChildCount() == 0) {
            Log.d("IMGTextNotesView", "onLayout failed");
            return;
        }

        // Local coordinates, so half this view's size is its centre. The content is centred at its
        // unscaled measured size, and its own scale enlarges it around its centre.
        int centerX = (r - l) >> 1;
        int centerY = (b - t) >> 1;

        int halfWidth = contentView.getMeasuredWidth() >> 1;
        int halfHeight = contentView.getMeasuredHeight() >> 1;

        contentView.layout(centerX - halfWidth, centerY - halfHeight,
                centerX + halfWidth, centerY + halfHeight);
    }

    //子View的点击事件禁止掉，由onInterceptTouchEvent拦截点击事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The first ACTION_DOWN outside edit mode turns edit mode on and is intercepted, so the
        // child never sees it and the gesture comes to onTouchEvent. In edit mode, interception
        // falls back to the ViewGroup default.
        if(!isEditMode() && event.getAction() == MotionEvent.ACTION_DOWN) {
            enterEditMode();
            return true;
        }

        return isEditMode() && super.onInterceptTouchEvent(event);
    }

    /**
     * 在onTouchEvent中处理拖动，缩放和旋转操作
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("IMGTextNotesView", "onTouchEvent");
        // Drag runs first, so its down point and start translation are recorded. The listener gets
        // the raw screen position only for events DragHelper consumed.
        boolean result = dragHelper.handleDrag(this, event);
        if (result && listener != null) {
            listener.onDrag(event.getRawX(), event.getRawY());
        }
        // The non-short-circuit OR lets the rotate listener see every event, including ones the
        // drag already used.
        result |= rotateListener.onTouch(this, event);

        if (result && listener != null) {
            listener.onTransform();
        }

        int action = event.getActionMasked();
        final int pointerCount = event.getPointerCount();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // For ACTION_POINTER_UP the count still includes the lifting pointer, so it is at
                // least 2. The operation therefore ends on ACTION_UP or ACTION_CANCEL.
                if (pointerCount <= 1) {
                    endOperate();
                }
                break;
        }

        return result | super.onTouchEvent(event);
    }

    private void endOperate() {
        clampToClipRect();
        // Clamping runs before the listener is asked. A true answer only requests leaving edit
        // mode through the edit callback; it does not dismiss.
        boolean result = listener != null ? listener.onOperateEnd() : false;
        if ( result ) {
            canExitEditMode();
        }
    }

    @SuppressLint("NewApi")
    private void clampToClipRect() {
        int[] location = {0,0};
        getLocationInWindow(location);
        Rect visibleRect = new Rect();
        getGlobalVisibleRect(visibleRect, null);
        Log.d("IMGTextNotesView", "endOperate location:" + location[0] + " " + location[1]);
        Log.d("IMGTextNotesView","visible Rect:" + visibleRect.toString());
        float x = 0, y = 0;
        //坐标在可见范围内，直接退出
        if (visibleRect.top + visibleRect.height()/2 <= clipRect.bottom && visibleRect.bottom - visibleRect.height()/2 >= clipRect.top) {
            return;
        }
        //否则恢复到拖动开始时的位置
        x = dragHelper.getStartTranslationX();
        y = dragHelper.getStartTranslationY();
        setTranslationX(x);
        setTranslationY(y);
    }

    public void onContentTap(){

    }

    @SuppressLint("NewApi")
    @Override
    public void setTranslationX(float translationX) {
        Log.d("IMGTextNotesView", "setTranslationX:" + translationX);
        super.setTranslationX(translationX);
    }

    @Override
    public void onClick(View view) {
    }

    ///////////////////////////////编辑模式////////////////////////////////
    public boolean enterEditMode() {
        return editState.show();
    }

    public boolean canExitEditMode() {
        // Only asks the edit callback; the flag itself changes only through exitEditMode.
        return editState.requestDismiss();
    }

    public boolean exitEditMode() {
        return editState.dismiss();
    }

    public boolean isEditMode() {
        return editState.isActive();
    }

    @TargetApi(11)
    public void drawContent(Canvas canvas) {
        if (contentView != null) {
            Log.d("IMGTextNotesView", "mContentView " + contentView.getX() + " " + contentView.getY());
            Log.d("IMGTextNotesView", "onSticker " + canvas.getClipBounds().toString());
            // Moves the canvas to the content's offset inside this view and draws the content
            // there. The translation stays in effect on the canvas after return.
            canvas.translate(contentView.getX(), contentView.getY());
            contentView.draw(canvas);
        }
    }

    /**
     * 添加编辑等监听
     */
    @Override
    public void addEditListener(EditCallbackHolder.EditCallback callback) {
        // Only one callback is held; registering another replaces it.
        editState.registerCallback(callback);
    }

    @Override
    public void removeEditListener(EditCallbackHolder.EditCallback callback) {
        editState.unregisterCallback(callback);
    }
}
