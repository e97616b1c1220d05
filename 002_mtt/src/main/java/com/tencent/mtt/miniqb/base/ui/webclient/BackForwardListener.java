/*
 * Relays history-list callbacks one to one and adds no logic beyond the null check on the
 * listener.
 */
package com.tencent.mtt.miniqb.base.ui.webclient;

import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.PageListener;
import com.tencent.smtt.export.external.interfaces.IX5WebBackForwardListClient;
import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;

/**
 * Forwards back/forward list events from the X5 client to the registered PageListener, always
 * passing the owning MidPageWebView as the last argument.
 */
public class BackForwardListener implements IX5WebBackForwardListClient {

    private MidPageWebView host = null;
    /**
     * Null until setListener is called; while it is null, every history event is dropped without
     * trace.
     */
    private PageListener listener;

    public BackForwardListener(MidPageWebView host) {
        this.host = host;
    }

    public void setListener(PageListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onIndexChanged(IX5WebHistoryItem item, int index)
    {
        if (listener != null)
        {
            // item and index pass through unchanged.
            listener.onIndexChanged(item,index,host);
        }
    }

    @Override
    public void onNewHistoryItem(IX5WebHistoryItem item)
    {
        if (listener != null)
        {
            listener.onNewHistoryItem(item,host);
        }
    }

    @Override
    public void onRemoveHistoryItem(IX5WebHistoryItem item)
    {
        if (listener != null)
        {
            listener.onRemoveHistoryItem(item,host);
        }
    }

}
