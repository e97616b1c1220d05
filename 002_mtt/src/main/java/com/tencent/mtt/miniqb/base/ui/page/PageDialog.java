/*
 * Full-screen dialog that acts as a PageHost, keeping a back stack of pages in a list with index
 * marking the top. push and pop update the list, call onShow and onHide on the pages involved, and
 * hand the view changes to a PageContainer. The back key and the title bar's back button both pop.
 * Emptying the stack dismisses the dialog. While the dialog is showing, the current web view's
 * timers are paused and the web view is deactivated; both are restored on dismiss.
 */
package com.tencent.mtt.miniqb.base.ui.page;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.base.ManagedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that hosts a stack of pages
 */
public class PageDialog
        implements DialogInterface.OnDismissListener,
                   DialogInterface.OnShowListener,
                   PageHost
{
    private Context context;
    private ManagedDialog dialog;
    private List<Page> pages;
    /**
     * Position of the top page; it starts at -1 for an empty stack. push and pop keep it equal to
     * pages.size() - 1.
     */
    private int index;

    private PageContainer pageContainer;

    /**
     * Initializes necessary attributes. Initializes the dialog window.
     */
    public PageDialog(Context context) {
        this.context = context;
        this.pages = new ArrayList<Page>();
        this.index = -1;

        initDialog();
    }

    /**
     * Initializes and configures the dialog window in which the page container
     * would be contained.
     */
    private void initDialog() {
        Context dialogContext = ResourceLoader.getThemedContext(context, "x5_dialogTheme");
        dialog = new ManagedDialog(dialogContext) {

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                // Back is consumed here and turned into an animated pop without calling the base
                // class, so the dialog closes only when pop empties the stack. Other keys get the
                // default handling.
                boolean result = true;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK : {
                        PageDialog.this.pop(true);
                        break;
                    }
                    default : {
                        result = super.onKeyUp(keyCode, event);
                    }
                }

                return result;
            }

        };
        // A transparent window background with no title lets the container draw the whole surface.
        // ADJUST_NOTHING keeps the soft keyboard from resizing or panning the pages.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED );

        pageContainer = new PageContainer(context, this);
        dialog.setContentView(pageContainer);
        // The window is forced to MATCH_PARENT in both directions after the content is set, so the
        // dialog covers the full screen instead of wrapping its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
    }

    /**
     * Implements the PageHost interface
     */
    @Override
    public void pop(boolean animate) {
        // Pops that arrive while a slide is running are dropped, so a quick double back cannot
        // remove two pages mid-animation.
        if (pageContainer == null || !pageContainer.isAnimating()) {
            Page page = null;
            Page nextPage = null;
            if (index >= 0 && index <pages.size()) {
                page = pages.get(index);

                // a modal page is not removed
                if (page == null || !page.isModal()) {
                    if (page != null) {
                        page.onHide();
                    }

                    pages.remove(index);

                    index--;

                    if (index >= 0 && index <pages.size()) {
                        nextPage = pages.get(index);
                        if (nextPage != null) {
                            nextPage.onShow();
                        }
                    }

                    if (pageContainer != null) {
                        // Animation is decided by whether a page remains underneath (index >= 0),
                        // not by the animate argument. For example, popping B from [A, B] hides B,
                        // shows A and slides B out. Popping A from [A] detaches it at once and
                        // then dismisses.
                        pageContainer.removePage(page, nextPage, index >= 0);
                    }
                }
            }

            // Also reached when pop is called on an empty stack, which just dismisses the dialog.
            if (index < 0) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Page host in-memory management
     */
    @Override
    public void push(Page page) {
        if (page != null) {
            // get current page
            Page currentPage = null;
            // The previous top is read before the add, so the container can slide it aside.
            // addPage animates only when index > 0, meaning a page was already showing.
            if (index >= 0 && index < pages.size()) {
                currentPage = pages.get(index);
            }

            // new page index
            pages.add(page);
            index++;

            // animation
            pageContainer.addPage(page, 
                                  currentPage, 
                                  index > 0);
            // The new page gets onShow before the covered page gets onHide; that covered page is
            // found again at index - 1.
            page.onShow();

            // on hide
            Page lastPage;
            if (index -1 >= 0 && index -1 < pages.size()) {
                lastPage = pages.get(index - 1);
                if (lastPage != null) {
                    lastPage.onHide();
                }
            }
        }
    }

    /**
     * Implements the PageHost interface
     */
    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void onShow(DialogInterface pdi) {
        // pause webview
        BrowserWindowManager wbm = MidPageController.getInstance().getWebBridge();
        // The web bridge may be null, in which case nothing is paused; onDismiss guards the same
        // way before resuming.
        if (wbm != null) {
            wbm.pauseWebViewTimers();
            MidPageWebView webview = wbm.getCurrentWindow();
            if (webview != null) {
                webview.deactivate();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // resume webview
        BrowserWindowManager wbm =
                MidPageController.getInstance().getWebBridge();
        if (wbm != null) {
            wbm.resumeWebViewTimers();
            MidPageWebView webview = wbm.getCurrentWindow();
            if(webview != null) {
                webview.activate();
            }
        }
    }

    @Override
    public void dismiss() {
        // The isShowing check makes repeated dismiss calls harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
