/*
 * Wraps a root View tied to an Activity and can be linked into a tree of containers through the
 * parent field and the children list. show and hide set a flag on this container and recurse
 * through every child, so a subtree toggles together. The layout-id constructors inflate a layout
 * at once, and the lookup and listener helpers all work against the root view, so they need it set
 * first. Back, context-menu and activity-result hooks are no-op defaults for subclasses to
 * override.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import java.util.ArrayList;

public class ViewContainer {

    /**
     * Only the parent's list decides which containers show and hide reach.
     */
    ArrayList<ViewContainer> children = new ArrayList<>();

    ViewContainer parent = null;

    Object owner;

    private View rootView;

    LayoutInflater inflater;

    private boolean shown;

    private Activity activity;

    ViewGroup viewGroup;

    /**
     * Posts itself to the UI thread of the container's activity as soon as it is constructed.
     */
    public abstract class RunOnUI implements Runnable {
        public RunOnUI() {
            ViewContainer.this.activity.runOnUiThread(this);
        }
    }

    /**
     * Only this constructor sets the inflater and owner, and the layout-id constructors reach it
     * through this(activity).
     */
    public ViewContainer(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.owner = activity;
    }

    /**
     * This constructor leaves the inflater, owner and viewGroup unset, so inflate cannot be used
     * on an instance built this way.
     */
    public ViewContainer(Activity activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }

    public ViewContainer(Activity activity, int layoutId) {
        this(activity, layoutId, (ViewGroup) null);
    }

    public ViewContainer(Activity activity, int layoutId, ViewGroup viewGroup) {
        this(activity);
        this.viewGroup = viewGroup;
        inflate(layoutId, viewGroup);
    }

    /**
     * Only the parent's child list changes: the parent reference stays, and the root view is not
     * detached from any ViewGroup.
     */
    public void removeFromParent() {
        if (parent == null) {
            return;
        }
        parent.children.remove(this);
    }

    /**
     * This uses the viewGroup from construction, which is null unless the three-argument layout
     * constructor was used. With a null viewGroup, the view is inflated but not attached.
     */
    public View inflateIntoParent(int layoutId) {
        return inflate(layoutId, viewGroup);
    }

    /**
     * The layout is inflated without a root, then appended with addView when a parent is given,
     * and it replaces any earlier root view.
     */
    public View inflate(int layoutId, ViewGroup parent) {
        rootView = inflater.inflate(layoutId, null);
        if (rootView == null)
            throw new RuntimeException();
        if (parent != null) {
            parent.addView(rootView);
        }
        return rootView;
    }

    public final View findViewById(int viewId) {
        return rootView.findViewById(viewId);
    }

    public final View findViewByTag(String tagId) {
        return rootView.findViewWithTag(tagId);
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return getActivityOrNull();
    }

    /**
     * Since the field is already typed Activity, this returns null only when the field itself is
     * null.
     */
    public Activity getActivityOrNull() {
        if (activity instanceof Activity)
            return activity;
        else
            return null;
    }

    public Object getOwner() {
        return owner;
    }

    public ViewContainer getParent() {
        return parent;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * This goes through the activity's Resources.getDrawable, so it fails if no activity was
     * given.
     */
    public Drawable getDrawable2(int id) {
        return activity.getResources().getDrawable(id);
    }

    public String getString(int id) {
        return activity.getString(id);
    }

    public String getFormattedString(int resId, Object... args) {
        return activity.getString(resId, args);
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * If true is returned, it should have consumed this context menu event.
     * Otherwise, some other container may.
     */
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

    }

    public void show() {
        shown = true;

        for (ViewContainer child : children)
            child.show();
    }

    public void hide() {
        shown = false;

        for (ViewContainer child : children)
            child.hide();
    }

    public boolean isShown() {
        return shown;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The view id must exist under the root view, or the lookup yields null and the call throws.
     */
    public void setOnClickListener2(int viewId, View.OnClickListener onClickListener) {
        rootView.findViewById(viewId).setOnClickListener(onClickListener);
    }

    public void setOnKeyListener2(int viewId, View.OnKeyListener onKeyListener) {
        rootView.findViewById(viewId).setOnKeyListener(onKeyListener);
    }

    /**
     * The view found must be a CompoundButton, or the cast throws.
     */
    public void setOnCheckedChangeListener2(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) rootView.findViewById(viewId)).setOnCheckedChangeListener(listener);
    }

    public void setOnItemClickListener(AdapterView<?> adapterView, AdapterView.OnItemClickListener onItemClickListener) {
        adapterView.setOnItemClickListener(onItemClickListener);
    }
}
