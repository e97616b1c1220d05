/*
 * A bottom sheet dialog that lays out BottomSheetItem views in rows of a grid. Callers add items
 * per row index and set a listener before showing. The first show builds one GridRowLayout per row
 * with dividers between them, adds the items and hooks up clicks, and later shows reuse those
 * rows. A click reports the item's id and clears the listener, and every dismiss posts a delayed
 * callback that reaches the listener only if it is still set.
 */
package com.tencent.mtt.miniqb.base.ui.bottomsheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.resource.UiResources;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.GridRowLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.ThemedView;

import java.util.ArrayList;

public class BottomSheetMenu extends BottomSheetDialog {
    protected QBLinearLayout container;
    /**
     * Created once in buildItems; null until the first show.
     */
    protected GridRowLayout[] itemRows;
    protected int rowCount = 1;
    /**
     * Items per grid line in each row.
     */
    private int columns = 4;
    /**
     * Item borders are drawn only when a titleIcon drawable was given; otherwise the constructor
     * clears this.
     */
    private boolean showBorder = true;

    private int itemHeight = UiResources.dp2px(96.0f);
    protected boolean autoDismiss = true;

    /**
     * Items keyed by row index; bindItems reads keys 0, 1, 2 and so on, so rows are meant to be
     * stored under consecutive keys from 0.
     */
    protected SparseArray<ArrayList<BottomSheetItem>> itemsByRow = new SparseArray<ArrayList<BottomSheetItem>>();

    MenuListener listener = null;

    public BottomSheetMenu(Context context, final String title, final Drawable titleIcon) {
        super(context, ResourceLoader.getStyleId("QBAlertDialogTheme"), ResourceLoader.getStyleId("bottomsheetAnimation"));

        // titleIcon, when given, becomes the container's background; otherwise a theme colour is
        // used.
        if (titleIcon != null) {
            container = new QBLinearLayout(getContext());
            container.setBackgroundDrawable(titleIcon);
        } else {
            container = new QBLinearLayout(getContext());
            container.setThemeBackground(BaseWidget.NONE, "theme_common_color_c7");
            showBorder = false;
        }

        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(0, UiResources.dp2px(8.0f), 0, UiResources.dp2px(16.0f));
        container.setFocusable(false);
        setContent(container);
    }

    public void setListener(MenuListener l) {
        listener = l;
    }

    /**
     * Items added after the first show are not placed, since the rows are built only once.
     */
    public void addItem(int row, BottomSheetItem item) {
        if (itemsByRow.get(row) == null) {
            itemsByRow.put(row, new ArrayList<BottomSheetItem>());
        }
        itemsByRow.get(row).add(item);
    }

    @Override
    public void show() {
        buildItems();

        super.show();
    }

    protected void buildItems() {
        // Runs only on the first show; rowCount rows get rowCount - 1 dividers between them, so 3
        // rows get 2.
        if (itemRows == null) {
            itemRows = new GridRowLayout[rowCount];
            QBLinearLayout itemsContainer = new QBLinearLayout(getContext());
            itemsContainer.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < rowCount; i++) {
                itemRows[i] = createRow();
                itemsContainer.addView(itemRows[i]);

                if (i != rowCount - 1) {
                    itemsContainer.addView(createDivider());
                }
            }
            container.addView(itemsContainer);
            bindItems();
        }
    }

    private ThemedView createDivider() {
        ThemedView line = new ThemedView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.setBackgroundColor(ResourceLoader.getColor("theme_common_color_d4"));
        params.leftMargin = UiResources.dp2px(4.0f);
        params.rightMargin = UiResources.dp2px(4.0f);
        params.bottomMargin = 2;
        params.topMargin = 2;
        line.setLayoutParams(params);
        return line;
    }

    private GridRowLayout createRow() {
        GridRowLayout row = new GridRowLayout(getContext());

        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setColumnCount(columns);
        row.setStretchEnabled(true);
        row.setBackgroundColor(ResourceLoader.getColor("theme_common_color_transparent"));
        return row;
    }

    private void bindItems() {
        // Only as many rows as both the stored rows and itemRows allow are filled; any extra
        // stored rows are left out.
        for (int row = 0; row < itemsByRow.size() && row < itemRows.length; row++) {
            ArrayList<BottomSheetItem> rows = itemsByRow.get(row);
            // The number of grid lines is the item count divided by columns, rounded up: 9 items
            // in 4 columns give (9 - 1) / 4 + 1 = 3.
            itemRows[row].setRowCount((rows.size() - 1) / columns + 1);

            int col = 0;
            for (col = 0; col < rows.size(); col++) {
                final BottomSheetItem item = rows.get(col);
                item.getViewState().focusEnabled = true;
                item.setFocusable(true);
                itemRows[row].addView(item);
                itemRows[row].setItemSpacing(UiResources.dp2px(4.0f));
                if (showBorder) {
                    item.setBackgroundColorKeys(BaseWidget.NONE, BaseWidget.NONE, BaseWidget.NONE, "theme_common_color_d3");
                }
                // Click handling is wired only if a listener was set before the first show.
                if (listener != null) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemSelected(item.itemId);
                            }
                            // Clearing the listener makes later clicks and the delayed dismiss
                            // callback do nothing.
                            listener = null;
                        }
                    });
                }

                item.refreshIcon();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After 500 ms on the main thread the listener gets onDelayedDismiss, unless an item click
        // already cleared it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDelayedDismiss();
                }
            }
        }, 500);
    }

    public interface MenuListener {
        /**
         * Receives the clicked item's itemId, not its position in the row.
         */
        void onItemSelected(int position);

        void onDelayedDismiss();
    }
}
