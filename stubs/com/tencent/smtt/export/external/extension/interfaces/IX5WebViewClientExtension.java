// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;
import android.view.View;

public interface IX5WebViewClientExtension {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onScrollChanged(int l, int t, int oldl, int oldt, View view);

    Object onMiscCallBack(String method, Bundle args);

    Object onMiscCallBack(String method, Bundle args, Object a, Object b, Object c, Object d);

    void didFirstVisuallyNonEmptyPaint();

    void onReportAdFilterInfo(int filterType, int filterRet, String info, boolean forceFilter);
}
