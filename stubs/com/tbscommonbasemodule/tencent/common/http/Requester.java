// Stands in for the maker's common base module HTTP layer (com.tbscommonbasemodule, no registry serves it):
// sends an MttRequest and hands back the open response.
package com.tbscommonbasemodule.tencent.common.http;

public abstract class Requester {
    protected int connectTimeout = 30000;
    protected int readTimeout = 30000;

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public abstract HttpResponse execute(MttRequest request) throws Exception;

    /** Drops the connection of the last execute. */
    public abstract void close();
}
