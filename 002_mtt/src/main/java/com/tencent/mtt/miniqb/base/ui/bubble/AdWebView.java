package com.tencent.mtt.miniqb.base.ui.bubble;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

/**
 * Web view that hosts ad push content inside the message bubble.
 */
public class AdWebView extends MidPageWebView {
    public static String tag = "ADWebView";

    public AdWebView(Context context) {
        super(context, null, 0, false, false);
    }

    @Override
    public void onPageFinished(IX5WebViewBase webView, String url) {
        if (webView != null) {
            // Runs when each page has finished and cancels touchmove on the body, so the ad page does not
            // scroll under the finger.
            webView.loadUrl("javascript:" +
                    "document.body.addEventListener('touchmove', function (event) {event.preventDefault();}, false);");
        }
    }

    /**
     * Consumes long presses by returning true, so no default long-press handling runs.
     */
    public void getController() {
        getView().setLongClickable(false);
        getView().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }

        });
    }
}
