package com.tencent.mtt.miniqb.base.ui.page;

/**
 * Shows a stack of pages
 */
public interface PageHost
{
    void show();

    void push(Page page);

    /**
     * When the last page is popped, PageDialog closes itself.
     */
    void pop(boolean refresh);

    void dismiss();
}
