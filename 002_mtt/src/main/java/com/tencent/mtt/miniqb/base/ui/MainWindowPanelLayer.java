/*
 * Panel container that adds itself to a FrameLayout parent when refreshed, full size at the
 * top-left by default. attachContent only records the parent; refresh does the addView and brings
 * the panel in front of its siblings. Key events the panel leaves unhandled are passed to its last
 * child.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 挂载到父FrameLayout上的面板容器控件
 */
public class MainWindowPanelLayer extends PanelContainer {
	public FrameLayout.LayoutParams layoutParams;

	private FrameLayout parentView;

	public MainWindowPanelLayer(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
	}

	/**
	 * Puts the default params (full size, top-left) back and applies them while attached.
	 */
	protected void resetLayout() {
		init();
		setPageParams(layoutParams);
	}

	@Override
	public void refresh() {
		// Adds the panel only once. If no parent is recorded, or attached is already true, it only
		// logs an error.
		if (parentView == null || attached) {
			if (parentView == null) {
				Log.e("MainWindowPanelLayer",
						"you have to assign a parent for this panel!");
			} else {
				Log.e("MainWindowPanelLayer",
						"this panel has already been attached!");
			}
		} else {
			parentView.addView(this, layoutParams);
			parentView.bringChildToFront(this);
		}
	}

	@Override
	public void attachContent(FrameLayout parentView) {
		this.parentView = parentView;
	}

	@Override
	public void setPageParams(ViewGroup.LayoutParams params) {
		// Before attachment the params are dropped, not stored; a later refresh still uses the
		// layoutParams field.
		if (parentView != null && attached) {
			parentView.updateViewLayout(this, params);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = super.dispatchKeyEvent(event);
		if (!ret) {
			int childCount = getChildCount();
			if (childCount <= 0)
				return false;

			// The last child is the one drawn on top. With no children, the event is reported as
			// unhandled.
			View view = getChildAt(childCount - 1);
			ret = view.dispatchKeyEvent(event);
		}
		return ret;
	}
}
