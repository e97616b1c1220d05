/*
 * Computes adjusted view dimensions during measurement: one side is derived from the other, either
 * by a width-to-height ratio or by a single scale factor. The mode and scale can come from XML
 * through readAttributes or from the setters, and the ratio only from setRatioWidth and
 * setRatioHeight. A view's own onMeasure passes its specs to onMeasure here and then reads the
 * results through the four getters. Before the first onMeasure call, each getter returns 0.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.framework.R;

public class AutoAdjustHelper {

    public static final int MODE_NONE = 0;
    public static final int MODE_WIDTH = 1;
    public static final int MODE_HEIGHT = 2;
    public static final int MODE_SCALE_WIDTH = 3;
    public static final int MODE_SCALE_HEIGHT = 4;


    private static final String ADJUST_WIDTH_VALUE = "auto_adjust_width";
    private static final String ADJUST_HEIGHT_VALUE = "auto_adjust_height";
    private static final String ADJUST_SCALE_WIDTH_VALUE = "auto_adjust_scale_width";
    private static final String ADJUST_SCALE_HEIGHT_VALUE = "auto_adjust_scale_height";


    private int measuredWidth;
    private int measuredHeight;
    private int widthMeasureSpec;
    private int heightMeasureSpec;
    private int adjustMode;
    private float scaleRate = 1f;
    private int ratioWidth;
    private int ratioHeight;
    private String adjustType;

    /**
     * A null attributeSet leaves the mode, scale and ratio untouched, so values from earlier
     * setter calls survive.
     */
    public void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.auto_adjust_imageview);
            adjustType = typedArray.getString(R.styleable.auto_adjust_imageview_adjustType);
            if (ADJUST_WIDTH_VALUE.equals(adjustType)) {
                adjustMode = MODE_WIDTH;
            } else if (ADJUST_HEIGHT_VALUE.equals(adjustType)) {
                adjustMode = MODE_HEIGHT;
            } else if (ADJUST_SCALE_WIDTH_VALUE.equals(adjustType)) {
                adjustMode = MODE_SCALE_WIDTH;
            } else if (ADJUST_SCALE_HEIGHT_VALUE.equals(adjustType)) {
                adjustMode = MODE_SCALE_HEIGHT;
            } else {
                adjustMode = MODE_NONE;
            }
            scaleRate = typedArray.getFloat(R.styleable.auto_adjust_imageview_scaleRate, 1f);
            typedArray.recycle();
        }
    }

    public void setScaleRate(float scaleRate) {
        this.scaleRate = scaleRate;
    }

    public void setAdjustMode(int adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setRatioWidth(int width){
        this.ratioWidth = width;
    }

    public void setRatioHeight(int height){
        this.ratioHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

    /**
     * Only the derived side gets a new EXACTLY spec, and the other spec is passed through with its
     * original mode. The measured sizes are always the spec sizes, possibly replaced on one side.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = View.MeasureSpec
                .getSize(widthMeasureSpec);
        int height = View.MeasureSpec
                .getSize(heightMeasureSpec);

        switch (adjustMode) {
            case MODE_WIDTH:
                // A zero in either ratio part skips the adjustment and keeps the incoming width
                // spec. Example: height 300 with ratio 16:9 gives width (int)(300 * 1.777…) = 533.
                if (ratioWidth != 0 && ratioHeight != 0) {
                    width = (int) (height * ((float) ratioWidth / (float) ratioHeight));
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            width,
                            View.MeasureSpec.EXACTLY);
                }
                break;
            case MODE_HEIGHT:
                if (ratioWidth != 0 && ratioHeight != 0) {
                    // Example: width 320 with ratio 16:9 gives height (int)(320 / 1.777…) = 180.
                    height = (int) (width / ((float) ratioWidth / (float) ratioHeight));
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            height,
                            View.MeasureSpec.EXACTLY);
                }
                break;
            case MODE_SCALE_WIDTH:
                // Unlike the ratio modes, this mode has no guard, and scaleRate defaults to 1.
                // Example: height 200 with scaleRate 1.5 gives width 300.
                width = (int) (height * scaleRate);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        width,
                        View.MeasureSpec.EXACTLY);
                break;
            case MODE_SCALE_HEIGHT:
                // Example: width 300 with scaleRate 1.5 gives height 200.
                height = (int) (width / scaleRate);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        height,
                        View.MeasureSpec.EXACTLY);
                break;
        }
        // These are stored so the getters can hand them to the view after this call returns.
        measuredWidth = width;
        measuredHeight = height;
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }
}
