package com.tencent.mtt.miniqb.uifw2.base.ui.recycler;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The downloads list. A long press the adapter's listener does not take enters edit mode
 * (editMode 1), where a tap checks or unchecks a row; exitEditMode goes back to mode 0.
 */
public class DownloadListView extends ListView {
    public int editMode = 0;
    private final boolean headerEnabled;
    private boolean checkable;
    private boolean headerVisible = true;
    private RecyclerAdapter adapter;
    private OnRowListener rowListener;

    /** What the adapter is told of taps and long presses outside edit mode. */
    public interface OnRowListener {
        void onRowClick(View v, int position);

        boolean onRowLongPress(View v, int position);
    }

    public DownloadListView(Context context, boolean headerEnabled, boolean unusedFlag) {
        super(context);
        this.headerEnabled = headerEnabled;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode == 1) {
                    adapter.toggleChecked(view, position);
                } else if (rowListener != null) {
                    rowListener.onRowClick(view, position);
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode != 1 && rowListener != null && rowListener.onRowLongPress(view, position)) {
                    return true;
                }
                if (checkable && editMode != 1 && adapter.isCheckable(position)) {
                    editMode = 1;
                    adapter.onEditModeChanged(editMode);
                    adapter.toggleChecked(view, position);
                    return true;
                }
                return false;
            }
        });
    }

    public void setRowListener(OnRowListener listener) {
        rowListener = listener;
    }

    public void setAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    /** Whether the header rows are shown (only for a list made with headers). */
    public boolean isHeaderVisible() {
        return headerEnabled && headerVisible;
    }

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void exitEditMode() {
        if (editMode != 0) {
            editMode = 0;
            adapter.onEditModeChanged(editMode);
        }
    }

    public void setSelectedPosition(int position) {
        setSelection(Math.max(position, 0));
    }
}
