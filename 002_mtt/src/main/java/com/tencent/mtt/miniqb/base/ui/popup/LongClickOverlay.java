package com.tencent.mtt.miniqb.base.ui.popup;

import android.content.Context;
import android.graphics.Point;
import android.widget.AbsoluteLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

/**
 * The layer laid into a web view for long-press text selection; the host moves it to the
 * selection point, and the core is given it as its selection listener.
 */
public class LongClickOverlay extends AbsoluteLayout {
    public interface Callback {
        void onPointSelected(Point xy);

        int getOffsetX();

        int getOffsetY();
    }

    public interface HostView {
        void updateSelectionPoint(Point point);

        int getHeight();

        int getWidth();
    }

    private final HostView host;
    private IX5WebViewExtension webViewExtension;

    public LongClickOverlay(Context context, HostView host) {
        super(context);
        this.host = host;
    }

    public void setWebViewExtension(IX5WebViewExtension webViewExtension) {
        this.webViewExtension = webViewExtension;
    }
}
