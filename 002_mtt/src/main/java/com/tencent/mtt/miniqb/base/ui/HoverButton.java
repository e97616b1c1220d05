/*
 * Floating button over the mid page: it takes its drag bounds from the screen size and
 * orientation, toggles the MidPageView between expanded and collapsed on tap, and keeps the last
 * clamped position in savedX and savedY.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.MotionEvent;

import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.utils.CommonUtils;

public class HoverButton extends DraggableButton {
    /**
     * Never assigned in this class, so both margins stay 0 and restorePosition's fallback is the
     * bounds' far corner, which moveTo then clamps.
     */
    private int marginRight;
    private int marginBottom;
    /**
     * -1 means no position has been recorded yet.
     */
    private int savedX = -1;
    private int savedY = -1;
    private MidPageView midPage = null;
    private Context context = null;

    public HoverButton(Context context, MidPageView midPage){
        super(context);
        this.midPage = midPage;
        this.context = context;
        if(null != this.context) {
            Configuration configuration = this.context.getResources().getConfiguration();
            // In portrait the screen width and height readings span the bounds; otherwise they are
            // passed the other way round; both cases take 26 dp off the height. Without a context
            // a 200 by 200 area is used.
            if(null != configuration && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setBounds(0, 0, DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context) - CommonUtils.dipToPx(26.0F));
            } else {
                setBounds(0, 0, DeviceInfo.getScreenHeight(context), DeviceInfo.getScreenWidth(context) - CommonUtils.dipToPx(26.0F));
            }
        } else {
            setBounds(0, 0, 200, 200);
        }
        // Runs after the field initialisers, so savedX is still -1 here and the fallback corner is
        // used.
        restorePosition();
    }

    /**
     * Returning true makes this view the touch target on DOWN, which is what brings MOVE and UP to
     * DraggableButton's dispatchTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch event.
        return true;
    }

    /*
     * Moves it to the bottom-right corner of the new bounds.
     */
    @SuppressLint("NewApi")
    public void resizeTo(int width, int height) {
        setBounds(0, 0, width, height);
        // Places it 2 dp in from the new bottom-right corner; any exception from snapToEdge is
        // swallowed.
        moveTo(width - getWidth() - CommonUtils.dipToPx(2.0F), height - getHeight() - CommonUtils.dipToPx(2.0F));
        try {
            snapToEdge();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onClick() {
        if (null != midPage) {
            if (midPage.isExpanded()) {
                midPage.collapse();
            } else {
                midPage.expand();
            }
        }
    }

    @Override
    protected void onPositionChanged(int newX, int newy) {
        // Receives every clamped position moveTo settles on.
        savedX = newX;
        savedY = newy;
    }

    @Override
    protected void restorePosition() {
        Point position = new Point(savedX, savedY);

        if (position.x == -1 || position.y == -1) {
            position.x = bounds.right - marginRight;
            position.y = bounds.bottom - marginBottom;
        }

        moveTo(position.x, position.y);
    }
}
