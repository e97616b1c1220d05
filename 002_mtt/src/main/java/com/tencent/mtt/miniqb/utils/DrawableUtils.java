/*
 * Builds selectors for view backgrounds and text: drawables chosen by pressed, focused and enabled
 * state, made either from resource names loaded through ResourceLoader or from plain colors. It
 * also builds a matching ColorStateList and converts dip to pixels. The density used for that
 * conversion is cached in this class's own field, separate from the copy in CommonUtils.
 */
package com.tencent.mtt.miniqb.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

public class DrawableUtils {
	/**
	 * Holds -1 until a call with a non-null context supplies the density; after that, every call
	 * reuses it and ignores its context argument.
	 */
	private static float cachedDensity = -1;

	public static int dipToPx(float dip, Context context) {
		if (cachedDensity == -1 && context != null) {
			cachedDensity = context.getResources().getDisplayMetrics().density;
		}

		if (cachedDensity != -1) {
			return (int) ((cachedDensity * dip) + 0.5);
		}
		// Reached when no density is cached and the context is null, so a first call with a null
		// context yields 0 px.
		return 0;
	}
	
	public static StateListDrawable createStateListDrawable(String imgsrc, String imgsrc_press, String imgsrc_focus) {
		StateListDrawable bg = new StateListDrawable();
		// A null name skips loading and leaves that state's drawable null.
		Drawable normalDrawable = (imgsrc == null ? null : ResourceLoader.getDrawable(imgsrc));
		Drawable pressedDrawable = (imgsrc_press == null ? null : ResourceLoader.getDrawable(imgsrc_press));
		Drawable focuseDrawable = (imgsrc_focus == null ? null : ResourceLoader.getDrawable(imgsrc_focus));
		
		// The first matching entry wins. Focused is checked before pressed, so a focused and
		// pressed view shows the focus image, and the empty set at the end is the fallback.
		bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focuseDrawable);
		bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
		bg.addState(new int[] { android.R.attr.state_focused }, focuseDrawable);
		bg.addState(new int[] { android.R.attr.state_pressed, }, pressedDrawable);
		bg.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
		bg.addState(new int[] {}, normalDrawable);
		
		return bg;
	}
	
	/**
	 * 根据传进来的color设置对应的StateList
	 * */
	public static StateListDrawable createColorStateListDrawable(int color, int pressColor, int focuseColor) {
		StateListDrawable bg = new StateListDrawable();
		// Each call creates three new ColorDrawable instances, so selectors built from the same
		// colors do not share drawable objects.
		ColorDrawable normalDrawable = new ColorDrawable(color);
		ColorDrawable pressedDrawable = new ColorDrawable(pressColor);
		ColorDrawable focuseDrawable = new ColorDrawable(focuseColor);
		
		bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focuseDrawable);
		bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
		bg.addState(new int[] { android.R.attr.state_focused }, focuseDrawable);
		bg.addState(new int[] { android.R.attr.state_pressed, }, pressedDrawable);
		bg.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
		bg.addState(new int[] {}, normalDrawable);
		
		return bg;
	}
	
	public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
		// Uses the same state order and color pairing as CommonUtils.createColorStateList, so a
		// disabled view in a focused window resolves to unable.
		int[] colors = new int[] { pressed, focused, normal, focused, unable, normal };
		int[][] states = new int[][] { new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, new int[] { android.R.attr.state_enabled, android.R.attr.state_focused },
				new int[] { android.R.attr.state_enabled }, new int[] { android.R.attr.state_focused }, new int[] { android.R.attr.state_window_focused }, new int[] {} };
		ColorStateList colorList = new ColorStateList(states, colors);
		
		return colorList;
	}
}
