/*
 * Dialog whose back key first walks the web view's history and closes only when there is no page
 * to go back to. Dismissal goes through the DialogHelper while it is showing.
 */
package com.tencent.mtt.midpage;

import android.app.Dialog;
import android.content.Context;

import com.tencent.mtt.miniqb.base.ui.dialog.DialogHelper;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

public class SimpleQBDialog extends Dialog {
    private WebDownloadListener page;
    private DialogHelper dialogHelper;

    @Override
    public void onBackPressed() {
        Logger.log("destorySimpleQB", "onBackPressed");
        // With no page or no web view, a back press neither navigates nor closes the dialog.
        if (page != null && page.getWebView() != null) {
            if (page.getWebView().canGoBack()) {
                page.getWebView().goBack();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Closes through the helper while it is showing, otherwise directly.
        if (dialogHelper != null && dialogHelper.isShowing()) {
            dialogHelper.close(true);
        } else {
            super.dismiss();
        }
    }

    protected SimpleQBDialog(Context context, WebDownloadListener page) {
        super(context);
        this.page = page;
    }

}
