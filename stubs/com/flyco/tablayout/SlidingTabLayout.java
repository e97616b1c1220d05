// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served by Maven here): a row of
// tab titles (its TextView children) styled by the setters the app calls, the first tab shown as selected
// with the indicator bar drawn under it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private final int currentTab = 0;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = 0xAAFFFFFF;
    private float selectTextSize = 14f;
    private float textsize = 14f;
    private float tabPadding = 20f;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    /** Text size of the selected tab, in sp. */
    public void setSelectTextSize(float sp) {
        selectTextSize = sp;
        updateTabStyles();
    }

    /** Text size of the other tabs, in sp. */
    public void setTextsize(float sp) {
        textsize = sp;
        updateTabStyles();
    }

    /** Left and right padding of each tab, in dp. */
    public void setTabPadding(float dp) {
        tabPadding = dp;
        updateTabStyles();
    }

    public int getTabCount() {
        return getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) getChildAt(tab);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateTabStyles();
    }

    private void updateTabStyles() {
        int padding = (int) dp(tabPadding);
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : textsize);
            title.setPadding(padding, title.getPaddingTop(), padding, title.getPaddingBottom());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
