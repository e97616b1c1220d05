// Stand-in for the signalling SDK's request base (com.bratevik.api.base.ProtoReq): subclasses push
// their fields, marshall() returns the packed bytes; modType/reqType route the request.
package com.bratevik.api.base;

public class ProtoReq extends HPMarshaller {

    public int modType() {
        return 0;
    }

    public int reqType() {
        return 0;
    }
}
