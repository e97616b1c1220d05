package com.tencent.mtt.miniqb.base.ui.wup;

/** The suggestion connection kept open between requests. */
public class WupKeepAliveConnection extends Connection {
    public WupKeepAliveConnection() {
        keepAlive = true;
    }
}
