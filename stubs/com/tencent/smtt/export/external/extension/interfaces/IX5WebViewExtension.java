// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.tencent.smtt.export.external.interfaces.IX5ScrollListener;
import com.tencent.smtt.export.external.interfaces.IX5WebBackForwardListClient;
import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;

public interface IX5WebViewExtension {
    void setScrollListener(IX5ScrollListener listener);

    void setWebBackForwardListClient(IX5WebBackForwardListClient client);

    void setOverScrollParams(int overScrollMode, int leftEdge, int rightEdge, int topEdge, int bottomEdge,
                             int maxOverScroll, Drawable top, Drawable left, Drawable right);

    void setWebViewClientExtension(IX5WebViewClientExtension client);

    void setWebChromeClientExtension(IX5WebChromeClientExtension client);

    boolean inputNodeIsPasswordType();

    String getFocusCandidateText();

    void pasteText(CharSequence text);

    void enterSelectionMode(boolean enter);

    /** The core reports text-selection changes to this view. */
    void setSelectListener(Object selectListener);

    Point getSinglePressPoint();

    IX5WebHistoryItem getHistoryItem(int index);

    void setVerticalTrackDrawable(Drawable drawable);

    void active();

    boolean isActive();

    void deactive();

    IX5WebSettingsExtension getSettingsExtension();

    void snapshotVisible(Canvas canvas, boolean a, boolean b, boolean c, boolean d);
}
