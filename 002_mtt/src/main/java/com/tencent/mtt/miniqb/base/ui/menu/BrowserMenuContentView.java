/*
 * Builds a horizontal strip of five tappable labels, fills their text and colour from shared menu
 * and font state, and turns a tap into an action. initMenu creates the views once and calls
 * refreshMenu, which later calls can repeat to relabel; switchNightMode stores the day flag,
 * recolours the background and relabels. onItemClick acts on the global menu, window manager,
 * state manager or font manager by position, then hides the menu. The array position is what ties
 * a label in refreshMenu to its action in onItemClick.
 */
package com.tencent.mtt.miniqb.base.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.FontSettingManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.MiniqbStateManager;
import com.tencent.mtt.miniqb.download.business.DownloadPanel;

/**
 * The main menu's panel: one row of entries for night mode, image loading, font size, the
 * download list and closing the page. Each entry closes the menu after it acts.
 */
public class BrowserMenuContentView extends LinearLayout {
    /**
     * Height of one menu row in dp, scaled to pixels by getMenuHeight.
     */
    private static final int ITEM_HEIGHT_DP = 72;
    /**
     * Position i is both the label slot in refreshMenu and the case in onItemClick, so moving an
     * entry in one means moving it in the other.
     */
    private final TextView[] items = new TextView[5];
    /**
     * Starts in day colours; only switchNightMode changes it.
     */
    private boolean dayMode = true;

    public BrowserMenuContentView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void initMenu() {
        // A second call returns here instead of adding another five views to the row.
        if (getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            // A final copy of the loop index, so each listener keeps its own position.
            final int index = i;
            items[i] = new TextView(getContext());
            items[i].setGravity(Gravity.CENTER);
            items[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(index);
                }
            });
            // Width 0 with weight 1 splits the row equally among the five entries.
            addView(items[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refreshMenu();
    }

    public void refreshMenu() {
        // Before initMenu the array holds only nulls; initMenu fills all five slots in one loop,
        // so checking the first slot is enough.
        if (items[0] == null) {
            return;
        }
        BrowserMenu menu = BrowserMenu.getInstance();
        // With no menu instance, the labels assume images load automatically.
        boolean autoImage = menu == null || menu.getAutoImage();
        items[0].setText(dayMode ? "夜间模式" : "日间模式");
        items[1].setText(autoImage ? "无图模式" : "显示图片");
        // The shown size is at least 1, so a stored size of 0 still reads as 1.
        items[2].setText("字体 " + Math.max(1, (int) FontSettingManager.getInstance().getFontSize()));
        items[3].setText("下载管理");
        items[4].setText("退出");
        for (TextView item : items) {
            item.setTextColor(dayMode ? Color.BLACK : Color.LTGRAY);
        }
    }

    /** isOn is the day flag that BrowserMenu keeps: true for day colours. */
    public void switchNightMode(boolean isOn) {
        dayMode = isOn;
        // 0xFF222222 is an opaque dark grey used for night colours.
        setBackgroundColor(isOn ? Color.WHITE : 0xFF222222);
        refreshMenu();
    }

    public int getMenuHeight(int rows) {
        // For example, rows = 2 gives 144 dp, which on a screen of density 2.0 becomes 288 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP * rows,
                getResources().getDisplayMetrics());
    }

    private void onItemClick(int index) {
        BrowserMenu menu = BrowserMenu.getInstance();
        // This may be null, and case 0 checks it before use.
        BrowserWindowManager windows = MidPageController.getInstance().getWebBridge();
        switch (index) {
            case 0:
                if (menu != null) {
                    // Flips the menu's flag; afterwards every open web window and the mid page
                    // view are told to redraw for the new theme.
                    menu.switchNightMode(!menu.getDayOrNight());
                }
                if (windows != null) {
                    for (MidPageWebView window : windows.getWindows()) {
                        window.updateDayNight();
                    }
                }
                if (MidPageController.midPageView != null) {
                    MidPageController.midPageView.onThemeChanged();
                }
                break;
            case 1:
                // Publishes the opposite of the current auto-image setting: if images load
                // automatically it sends false. With no menu it also sends false.
                MiniqbStateManager.getInstance().notifyStateChanged("MINIQB_STATE_SHOW_IMAGE",
                        menu != null && !menu.getAutoImage());
                break;
            case 2:
                byte size = FontSettingManager.getInstance().getFontSize();
                // Cycles the size through 1, 2, 3, 4 and back to 1: 2 becomes 3, and 4 or more
                // becomes 1. The int from size + 1 is cast back to byte.
                FontSettingManager.getInstance().setFontSize2((byte) (size >= 4 ? 1 : size + 1));
                break;
            case 3:
                new DownloadPanel(getContext()).showDialog();
                break;
            // Index 4, and any other index, closes the mid page.
            default:
                MidPageController.getInstance().closeMidPage(false);
                break;
        }
        // Runs after every case, so the menu is hidden whatever the entry did.
        if (menu != null) {
            menu.hide();
        }
    }
}
