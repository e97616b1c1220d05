package com.tencent.mtt.miniqb.base.ui.ImageEdit.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.utils.CommonUtils;

/** View helpers of the image editor: images looked up by resource name, and the pen colour buttons. */
public class ViewUtils {
    private static final int[] COLORS = {-1, -13948117, -189680, -67839, -15670505, -15033345, -8124165, -391695};
    private static final String[] COLOR_NAMES = {"white", "black", "red", "yellow", "green", "blue", "purple", "pink"};

    /** Sets the drawable named {@code name}; when there is none, the drawable resource {@code fallbackId} (0: nothing). */
    public static void setImageByName(ImageView view, String name, int fallbackId) {
        if (view == null) return;
        Drawable drawable = ResourceLoader.getDrawable(name);
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (fallbackId != 0) {
            view.setImageResource(fallbackId);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) view.setBackground(drawable);
    }

    /**
     * Adds a colour button (width and height in dp) with the given id to {@code parent}. Its image is
     * the drawable {@code resName}, or a plain dot of {@code color} when that is missing.
     */
    public static View addColorButton(Context context, int color, int id, int width, int height,
                                      String resName, ViewGroup parent, View.OnClickListener listener) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Drawable drawable = ResourceLoader.getDrawable(resName);
        if (drawable == null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            drawable = dot;
        }
        button.setImageDrawable(drawable);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(CommonUtils.dipToPx(width), CommonUtils.dipToPx(height)));
        return button;
    }

    /** "x5_image_color_&lt;name&gt;" of a pen colour, with "_focus" for the selected state. */
    public static String getColorResName(int color, boolean focus) {
        String name = "red";
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) name = COLOR_NAMES[i];
        }
        return "x5_image_color_" + name + (focus ? "_focus" : "");
    }
}
