// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebBackForwardListClient {
    void onIndexChanged(IX5WebHistoryItem item, int index);

    void onNewHistoryItem(IX5WebHistoryItem item);

    void onRemoveHistoryItem(IX5WebHistoryItem item);
}
