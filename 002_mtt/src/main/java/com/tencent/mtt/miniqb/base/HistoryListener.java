package com.tencent.mtt.miniqb.base;

import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;

/**
 * Told by the window manager when the current window's history gains an entry, loses one, or
 * moves to another entry (the secondary web view follows these).
 */
public interface HistoryListener {
    void onNewHistory(IX5WebHistoryItem item);

    void onRemoveHistory(IX5WebHistoryItem item);

    void onIndexChange(IX5WebHistoryItem item);
}
