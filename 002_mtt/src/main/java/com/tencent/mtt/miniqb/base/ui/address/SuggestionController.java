/*
 * Keeps one shared panel with two row lists, server keyword rows and site rows. Each show call
 * replaces one list or clears both, attaches the panel to the content layout below the toolbar,
 * and rebuilds the rows with keywords first. hide detaches the panel and stops the smart box
 * engine. reset also drops the shared instance, so the next getInstance starts with empty lists.
 */
package com.tencent.mtt.miniqb.base.ui.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.MTT.AssociationalWordInfo;

import java.util.ArrayList;

/**
 * The list under the address bar while it is edited: keyword suggestions from the server, then
 * matching sites. A tap opens the entry in the current window and closes the list.
 */
public class SuggestionController {
    /**
     * Created lazily by getInstance, and both static methods synchronize on the class.
     */
    private static SuggestionController instance;

    /**
     * Each row is {display text, target}: keyword rows take sWord and sUrl, and site rows take
     * name and url.
     */
    private final ArrayList<String[]> words = new ArrayList<>();
    private final ArrayList<String[]> sites = new ArrayList<>();
    private SmartBoxManager smartBoxManager;
    /**
     * Built on the first attach that finds a content layout and reused after that, and it can stay
     * detached while still holding its rows.
     */
    private ScrollView panel;

    public static synchronized SuggestionController getInstance() {
        if (instance == null) {
            instance = new SuggestionController();
        }
        return instance;
    }

    public static synchronized void reset() {
        if (instance != null) {
            instance.hide();
            instance = null;
        }
    }

    public void setSmartBoxManager(SmartBoxManager manager) {
        this.smartBoxManager = manager;
    }

    public boolean isShowing() {
        return panel != null && panel.getParent() != null;
    }

    public void hide() {
        // attach only ever adds the panel to a FrameLayout, so this check covers every attached
        // case.
        if (panel != null && panel.getParent() instanceof FrameLayout) {
            ((FrameLayout) panel.getParent()).removeView(panel);
        }
        if (smartBoxManager != null) {
            smartBoxManager.stopEngine();
        }
    }

    public void clearSuggestions() {
        words.clear();
        sites.clear();
        refresh();
    }

    /** Opens the list for the text being edited; what it lists comes with the next suggestions or sites. */
    public void showPanel(Context context, AddressBar.FocusState focusState, boolean clear, String text) {
        // When clear is false, the panel reopens with the rows it held before.
        if (clear) {
            words.clear();
            sites.clear();
        }
        attach(context);
        refresh();
    }

    public void showSuggestions(Context context, String text, ArrayList<AssociationalWordInfo> prefix,
                                ArrayList<AssociationalWordInfo> all, int type) {
        words.clear();
        // Prefix matches come before the full list, either list may be null, and duplicates across
        // the two lists are kept.
        for (ArrayList<AssociationalWordInfo> list : new ArrayList[]{prefix, all}) {
            if (list != null) {
                for (AssociationalWordInfo info : list) {
                    words.add(new String[]{info.sWord, info.sUrl});
                }
            }
        }
        attach(context);
        refresh();
    }

    public void showSites(Context context, String text, AddressBar.FocusState focusState, ArrayList<SiteInfo> found) {
        sites.clear();
        if (found != null) {
            for (SiteInfo site : found) {
                sites.add(new String[]{site.name, site.url});
            }
        }
        attach(context);
        refresh();
    }

    private void attach(Context context) {
        FrameLayout layer = BaseUiManager.getInstance().getContentLayout();
        // With no content layout nothing is attached, but refresh still rebuilds rows into a panel
        // that already exists.
        if (layer == null) {
            return;
        }
        if (panel == null) {
            panel = new ScrollView(context);
            panel.setBackgroundColor(0xFFFFFFFF);
            panel.addView(new LinearLayout(context));
            ((LinearLayout) panel.getChildAt(0)).setOrientation(LinearLayout.VERTICAL);
        }
        if (panel.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            // The top margin keeps the panel below the toolbar.
            lp.topMargin = BaseUiManager.getToolbarHeight();
            layer.addView(panel, lp);
        }
    }

    private void refresh() {
        if (panel == null) {
            return;
        }
        LinearLayout list = (LinearLayout) panel.getChildAt(0);
        // Each refresh is a full rebuild, so the old row views and their listeners are dropped.
        list.removeAllViews();
        ArrayList<String[]> rows = new ArrayList<>(words);
        rows.addAll(sites);
        for (final String[] row : rows) {
            TextView item = new TextView(panel.getContext());
            // When the text is empty, the label falls back to the target, so {"", "x.com"} shows
            // x.com.
            item.setText(TextUtils.isEmpty(row[0]) ? row[1] : row[0]);
            item.setPadding(24, 18, 24, 18);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the url is empty, the tap target falls back to the text.
                    String target = TextUtils.isEmpty(row[1]) ? row[0] : row[1];
                    // The panel closes before the url opens, and with no web bridge a tap only
                    // closes it.
                    hide();
                    if (MidPageController.getInstance().getWebBridge() != null) {
                        MidPageController.getInstance().getWebBridge().openUrlInCurrentWindow2(target, v.getContext());
                    }
                }
            });
            list.addView(item);
        }
    }
}
