package com.tencent.mtt.miniqb.base.ui.page;

import android.view.View;

/**
 * A page that can be shown by a {@link PageHost}
 */
public interface Page
{
    void setHost(PageHost host);

    void onShow();

    void onHide();

    /**
     * Modal pages are never popped off the stack by PageDialog.
     */
    boolean isModal();

    View getView();

    String getTitle();
}
