// Stands in for the maker's common base module HTTP layer (com.tbscommonbasemodule, no registry serves it):
// makes requests and the requesters that send them.
package com.tbscommonbasemodule.tencent.common.http;

public class RequesterFactory {
    public static Requester createRequester(int type, int flags) {
        return new HttpRequester();
    }

    public static MttRequest createRequest() {
        return MttRequest.obtain();
    }
}
