/*
 * Feeds RecyclerAdapter a list of ListItemHolder rows: two holders with null data first, then one
 * per task from DownloadManager.getTasksByFlag(false). prepare hooks the list view's row events
 * and then fills the rows. getContentView tells headers from tasks by the holder's data type and
 * maps each task to a DownloadRecord for its row view.
 */
package com.tencent.mtt.miniqb.download.business;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mtt.miniqb.download.engine.core.task.db.model.DownloadRecord;
import com.tencent.mtt.miniqb.download.http.DownloadTask;
import com.tencent.mtt.miniqb.uifw2.base.ui.recycler.DownloadListView;
import com.tencent.mtt.miniqb.uifw2.base.ui.recycler.ListItemView;
import com.tencent.mtt.miniqb.uifw2.base.ui.recycler.RecyclerAdapter;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads list's rows: two header rows (the first offers the full browser while headers
 * are shown), then one DownloadItemView per task that is not Wi-Fi-only.
 */
public class TaskAdapter extends RecyclerAdapter {
    public interface OnItemClickListener {
        void onItemClick(View v, int position, ListItemView itemView);

        void onItemPressed(View v, int position, ListItemView itemView);

        void onDataChanged(List<DownloadTask> taskList);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongPress(View v, int position);
    }

    /**
     * Row positions below this are headers; the task at position p is index p - 2 of the task
     * list, so position 2 is the first task.
     */
    private static final int HEADER_ROWS = 2;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public TaskAdapter(DownloadListView listView) {
        super(listView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    /** Loads the rows and passes taps and long presses of the list on to the listeners. */
    public void prepare() {
        listView.setRowListener(new DownloadListView.OnRowListener() {
            @Override
            public void onRowClick(View v, int position) {
                // Taps are dropped while no click listener is set; otherwise onItemPressed is
                // reported before onItemClick.
                if (clickListener != null) {
                    clickListener.onItemPressed(v, position, (ListItemView) v);
                    clickListener.onItemClick(v, position, (ListItemView) v);
                }
            }

            @Override
            public boolean onRowLongPress(View v, int position) {
                return longClickListener != null && longClickListener.onItemLongPress(v, position);
            }
        });
        reloadItems();
    }

    /** Rebuilds the rows from the current tasks and tells the click listener. */
    public void reloadItems() {
        // Header holders are rebuilt each time and come before the tasks, so 3 tasks give 5 rows.
        List<DownloadTask> tasks = DownloadManager.getTasksByFlag(false);
        ArrayList<ListItemHolder> rows = new ArrayList<>();
        for (int i = 0; i < HEADER_ROWS; i++) {
            rows.add(new ListItemHolder(null));
        }
        for (DownloadTask task : tasks) {
            rows.add(new ListItemHolder(task));
        }
        items = rows;
        if (clickListener != null) {
            // The listener gets the bare task list without header rows, so its indexes run 2 below
            // row positions.
            clickListener.onDataChanged(tasks);
        }
    }

    @Override
    protected boolean isCheckable(int position) {
        return position >= HEADER_ROWS;
    }

    @Override
    protected View getContentView(int position, View convertView, ViewGroup parent) {
        Object data = getItem(position).data;
        // Header holders carry null data, which fails this test; a new TextView is made on every
        // call rather than reusing convertView.
        if (!(data instanceof DownloadTask)) {
            TextView header = new TextView(parent.getContext());
            // Only the first header shows, and only while the list view reports headers visible;
            // otherwise the header comes back as a GONE view.
            if (position == 0 && listView.isHeaderVisible()) {
                header.setText("升级最新版完整浏览器");
                header.setTextColor(Color.parseColor("#ff333333"));
                int pad = DrawableUtils.dipToPx(16.0F, parent.getContext());
                header.setPadding(pad, pad, pad, pad);
            } else {
                header.setVisibility(View.GONE);
            }
            return header;
        }
        // A recycled view is reused only if it is already a DownloadItemView, so a header's
        // TextView is never bound to a task.
        DownloadItemView row = convertView instanceof DownloadItemView ? (DownloadItemView) convertView
                : new DownloadItemView(parent.getContext());
        row.bindTask(toRecord((DownloadTask) data), false);
        return row;
    }

    /**
     * Each call builds a new record from the task's values at that moment; the file name fills
     * both fileName and displayName, and savePath takes the task's folder.
     */
    static DownloadRecord toRecord(DownloadTask task) {
        DownloadRecord record = new DownloadRecord();
        record.id = task.getTaskId();
        record.fileName = task.getFileName();
        record.displayName = task.getFileName();
        record.savePath = task.getFileDir();
        record.downloadedSize = task.getDownloadedSize();
        record.totalSize = task.getTotalSize();
        record.state = task.getState();
        record.speed = task.getSpeed();
        return record;
    }
}
