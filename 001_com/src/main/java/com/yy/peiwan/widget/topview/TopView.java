package com.yy.peiwan.widget.topview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.peiwan.widget.topview.entity.DataItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Row of operational entries at the top of a home page. Each entry view maps to its DataItem;
 * listeners hear about added entries, clicks and exposure. The row is at most maxViewWidth wide.
 */
public class TopView extends LinearLayout {
    private final List<TopViewListener> listeners = new ArrayList<>();
    private final Map<View, DataItem> mutableMap = new LinkedHashMap<>();
    private int maxViewWidth = Integer.MAX_VALUE;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addListener(TopViewListener listener) {
        listeners.add(listener);
    }

    public Map<View, DataItem> getMutableMap() {
        return mutableMap;
    }

    public int getMaxViewWidth() {
        return maxViewWidth;
    }

    public void setMaxViewWidth(int width) {
        maxViewWidth = width;
        requestLayout();
    }

    /** Reports the entries now shown ("id_position" joined by ","), if any. */
    public void onShow() {
        if (mutableMap.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int position = 0;
        for (DataItem item : mutableMap.values()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item.getId()).append('_').append(position++);
        }
        for (TopViewListener l : listeners) {
            l.onUpdateViewReport(sb.toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (maxViewWidth >= 0 && size > maxViewWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxViewWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
