/*
 * Backs a DownloadListView with a list of ListItemHolder entries and a separate list of checked
 * positions. The list view calls toggleChecked and onEditModeChanged. Each change refreshes the
 * rows through notifyDataSetChanged and then tells the OnCheckListener. getView wraps the
 * subclass's content in a ListItemView and shows the check box only when the list's editMode is 1
 * and the row is checkable.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Rows of a DownloadListView, each holding its data, and which rows are checked in edit mode.
 * Subclasses make the row content.
 */
public abstract class RecyclerAdapter extends BaseAdapter {
    public interface OnCheckListener {
        void onItemChecked(View v, int position, boolean isChecked);

        void onCheckChanged(int editMode);
    }

    public static class ListItemHolder {
        public Object data;

        public ListItemHolder(Object data) {
            this.data = data;
        }
    }

    protected final DownloadListView listView;
    protected ArrayList<ListItemHolder> items = new ArrayList<>();
    /**
     * Row indices in the order they were checked, emptied on every edit mode change.
     */
    private final ArrayList<Integer> checked = new ArrayList<>();
    OnCheckListener checkListener;

    protected RecyclerAdapter(DownloadListView listView) {
        this.listView = listView;
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    public ArrayList<ListItemHolder> getItems() {
        return items;
    }

    /**
     * Returns a copy, so callers can change it without touching the adapter's state.
     */
    public ArrayList<Integer> getCheckedPositions() {
        return new ArrayList<>(checked);
    }

    /** Whether the row can be checked in edit mode. */
    protected abstract boolean isCheckable(int position);

    /** The row's content view, new or rebound from convertView. */
    protected abstract View getContentView(int position, View convertView, ViewGroup parent);

    void toggleChecked(View v, int position) {
        if (!isCheckable(position)) {
            return;
        }
        // A row not in the list becomes checked: toggling row 2 twice adds 2, then removes it.
        boolean nowChecked = !checked.contains(position);
        if (nowChecked) {
            checked.add(position);
        } else {
            // Boxed so that remove(Object) is called; remove(int) would drop the element at that
            // index instead.
            checked.remove(Integer.valueOf(position));
        }
        // Rebinds the visible rows so their check boxes match the new list.
        notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.onItemChecked(v, position, nowChecked);
        }
    }

    void onEditModeChanged(int editMode) {
        // Entering or leaving edit mode always starts with no row checked.
        checked.clear();
        notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.onCheckChanged(editMode);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItemHolder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a ListItemView; its old content goes back to the
        // subclass as convertView.
        ListItemView row = convertView instanceof ListItemView ? (ListItemView) convertView
                : new ListItemView(parent.getContext());
        row.setContent(getContentView(position, row.getContent(), parent));
        row.setCheckVisible(listView.editMode == 1 && isCheckable(position), checked.contains(position));
        return row;
    }
}
