// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Canvas;

public interface IX5WebHistoryItem {
    String getUrl();

    String getOriginalUrl();

    boolean canDrawBaseLayer();

    /** Draws the entry's saved page picture (only when canDrawBaseLayer()). */
    void drawBaseLayer(Canvas canvas, boolean fullDraw);
}
