/*
 * Draws one white dot per adapter page in a centred horizontal row and dims every dot except the
 * current one to 0.4 alpha. setViewPager moves the page-change listener from the old pager to the
 * new one and builds the dots from the adapter's count at that moment; onPageSelected then only
 * changes alphas. The count is read only in createDots, so setViewPager has to be called again
 * after the adapter is set or its page count changes.
 */
package com.yy.dreamer.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page; the dot of the current page is opaque.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int DOT_DP = 6;
    private static final int MARGIN_DP = 4;

    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // A null pager leaves the old pager unhooked and clears the dots.
        if (pager == null) {
            removeAllViews();
            return;
        }
        pager.addOnPageChangeListener(this);
        createDots();
    }

    private void createDots() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter there are no dots, and select has nothing to change.
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        // The dp values are converted to px and truncated. At density 2.75, 6 dp gives 16.5, so 16
        // px, and 4 dp gives 11 px, so adjacent dots sit 22 px apart.
        int size = (int) (DOT_DP * density);
        int margin = (int) (MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        // The dot for the pager's current item starts opaque.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dot range leaves every dot dimmed.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
