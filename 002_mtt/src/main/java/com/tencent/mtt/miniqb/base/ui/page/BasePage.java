/*
 * Abstract page that wraps a subclass's content view inside itself once it is given a host.
 * setHost stores the host and then calls setupView, which paints the view returned by getView with
 * the shared page background colour and adds it to this frame. A null view is skipped. Pages
 * report themselves as non-modal unless a subclass overrides isModal.
 */
package com.tencent.mtt.miniqb.base.ui.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBFrameLayout;

/**
 * A simple base implementation for page
 */
public abstract class BasePage extends QBFrameLayout implements Page
{
    private static final int backgroundColor = ResourceLoader.getColor("miniqb_function_page_bg_color");

    protected PageHost host;

    public BasePage(Context context)
    {
        super(context);
    }

    /*
     * Adds the view returned by {@link #getView()} into the page, and configures
     * some common properties of the view.
     */
    protected void setupView()
    {
        View view = this.getView();
        if (view != null)
        {
            view.setBackgroundColor(backgroundColor);
            // A view that already has layout params is added with them as they are; only a view
            // without params is stretched to fill the page.
            if (view.getLayoutParams() == null)
            {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                this.addView(view, lp);
            } else
            {
                this.addView(view);
            }
        }
    }

    @Override
    public void setHost(PageHost host)
    {
        this.host = host;
        setupView();
    }

    public PageHost getHost()
    {
        return host;
    }

    @Override
    public boolean isModal() {
        return false;
    }

}
