/*
 * Lays out children in a grid filled row by row, by index: child i sits in row i / columnCount and
 * column i % columnCount. Measuring and layout both take the column width from the view width,
 * padding and spacing, so they agree on where columns start. onMeasure adds up the tallest child
 * of each row to get the height. onLayout places each child at its measured size, with the rows
 * stacked down from the top padding.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Children in a grid of columnCount columns, filled row by row. With stretching on, the columns
 * share the width equally (less the spacing between them); rows are as high as their tallest item.
 */
public class GridRowLayout extends ViewGroup {
    private int columnCount = 1;
    private int rowCount = 1;
    private boolean stretch;
    private int spacing;

    public GridRowLayout(Context context) {
        super(context);
    }

    public void setColumnCount(int count) {
        // Kept at 1 or more so columnWidth never divides by zero.
        columnCount = Math.max(1, count);
        requestLayout();
    }

    public void setRowCount(int count) {
        rowCount = Math.max(1, count);
        requestLayout();
    }

    public void setStretchEnabled(boolean enabled) {
        stretch = enabled;
        requestLayout();
    }

    public void setItemSpacing(int px) {
        spacing = px;
        requestLayout();
    }

    private int columnWidth(int width) {
        // E.g. width 300, padding 10 on each side, spacing 8 and 3 columns give (300 - 20 - 16) /
        // 3 = 88 px per column; integer division drops any remainder.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (columnCount - 1)) / columnCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec's size whatever its mode, so the grid always claims the full width
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int colW = columnWidth(width);
        int rows = Math.max(rowCount, (getChildCount() + columnCount - 1) / columnCount);
        int height = getPaddingTop() + getPaddingBottom();
        for (int r = 0; r < rows; r++) {
            int rowH = 0;
            for (int c = 0; c < columnCount; c++) {
                int i = r * columnCount + c;
                if (i >= getChildCount()) break;
                View child = getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // Stretched children are forced to the column width; others may be narrower but no
                // wider.
                int cw = stretch ? MeasureSpec.makeMeasureSpec(colW, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(colW, MeasureSpec.AT_MOST);
                // A positive fixed height in the layout params is used exactly; MATCH_PARENT,
                // WRAP_CONTENT and 0 let the child choose its own height.
                int ch = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(cw, ch);
                rowH = Math.max(rowH, child.getMeasuredHeight());
            }
            height += rowH;
        }
        // resolveSize fits the summed height to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int colW = columnWidth(r - l);
        int y = getPaddingTop();
        // Ceiling division: 7 children in 3 columns give 3 rows.
        int rows = (getChildCount() + columnCount - 1) / columnCount;
        for (int row = 0; row < rows; row++) {
            int rowH = 0;
            for (int c = 0; c < columnCount; c++) {
                int i = row * columnCount + c;
                if (i >= getChildCount()) break;
                View child = getChildAt(i);
                // Columns start at the left padding and step by column width plus spacing; in the
                // example above, column 2 starts at 10 + 2 * 96 = 202.
                int x = getPaddingLeft() + c * (colW + spacing);
                // Children keep their measured size, so a child narrower than its column sits at
                // the column's left edge.
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                rowH = Math.max(rowH, child.getMeasuredHeight());
            }
            // Each row is as tall as its tallest child, the same height onMeasure added up.
            y += rowH;
        }
    }
}
