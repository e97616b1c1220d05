/*
 * A long-press listener for a MidPageWebView that shows a MidPagePopupMenu at the pressed point,
 * first installing a LongClickOverlay as the page's select listener when none exists. In reader
 * mode 1 the press is consumed and no menu appears. setDialog keeps only a weak reference to the
 * menu and passes it to the shared midPageView. destroy2 and dismissDialog close the menu through
 * that reference.
 */
package com.tencent.mtt.miniqb.base.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import java.lang.ref.WeakReference;

public class WebViewLongClickHandler implements View.OnLongClickListener
{
    private MidPageWebView page;
    /**
     * A weak reference, so this handler does not keep a closed dialog alive; it is cleared and
     * nulled after dismissing.
     */
    private WeakReference<Dialog> dialogRef;
    
    public WebViewLongClickHandler(MidPageWebView page)
    {
        this.page = page;
    }
    
    public boolean onLongClick(View view)
    {
        boolean handled = false;
        if (this.page != null)
        {
            int readerMode;
            // With no shared midPageView, mode 0 is assumed and the menu path runs.
            if (MidPageController.midPageView != null) {
                readerMode = MidPageController.midPageView.getReaderMode();
            } else {
                readerMode = 0;
            }
            if (readerMode == 1)
            {
                // Returning true consumes the long press without showing a menu.
                handled = true;
            }
            else
            {
                attachOverlay();
                IX5WebViewBase.HitTestResult hitTestResult = this.page.getHitTestResult();
                Activity hostActivity = BaseUiManager.getInstance().getHostActivity();
                // Without a host activity the method returns false, so the view's default
                // long-press handling still runs.
                if (hostActivity != null)
                {
                    Context wrapper = ResourceLoader.getThemedContext(hostActivity, "x5_MttFuncWindowTheme");
                    MidPagePopupMenu popupMenu = new MidPagePopupMenu(wrapper, this.page, hitTestResult, this);
                    // Presses that began as a single press use the page's recorded single-press
                    // point; the others use the hit-test point.
                    popupMenu.showAtPoint(hitTestResult.isFromSinglePress() ? this.page.getSinglePressPoint2() : hitTestResult.getHitTestPoint());
                    popupMenu.show();
                    StatReporter.getInstance().reportAction("AWTQB105");
                    handled = true;
                }
            }
        }
        return handled;
    }
    
    private void attachOverlay()
    {
        // The overlay is installed only once per page: it becomes the select listener, and later
        // calls see it and skip.
        if ((this.page != null) && (this.page.getSelectListener() == null))
        {
            View view = this.page.getView();
            if ((view instanceof ViewGroup))
            {
                ViewGroup vg = (ViewGroup)view;
                LongClickOverlay overlay = new LongClickOverlay(vg.getContext(), this.page);
                AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);
                vg.addView(overlay, lp);
                this.page.setSelectListener2(overlay);
                IX5WebViewBase webView = this.page.getWebView();
                if ((webView instanceof IX5WebViewExtension)) {
                    overlay.setWebViewExtension((IX5WebViewExtension)webView);
                }
            }
        }
    }
    
    public void destroy2()
    {
        Logger.log("tbs-MidPageWebViewLongClickHandler", "destroy()");
        dismissDialog();
    }
    
    public void dismissDialog()
    {
        // Dismisses only while the dialog is still referenced and its application context matches
        // the host activity's; otherwise the reference is left untouched.
        if ((this.dialogRef != null) && (this.dialogRef.get() != null) && (this.dialogRef.get().getContext() != null) && (BaseUiManager.getInstance().getHostActivity() != null) && (this.dialogRef.get().getContext().getApplicationContext() == BaseUiManager.getInstance().getHostActivity().getApplicationContext()))
        {
            this.dialogRef.get().dismiss();
            this.dialogRef.clear();
            this.dialogRef = null;
        }
    }
    
    public void setDialog(MidPagePopupMenu dialog)
    {
        // The same menu is also handed to the shared midPageView when one exists.
        this.dialogRef = new WeakReference(dialog);
        if (MidPageController.midPageView != null) MidPageController.midPageView.setPopupMenu(dialog);
    }
}
