// Stand-in for the signalling SDK's event base (com.bratevik.api.base.ProtoEvent): unmarshall(buf)
// binds the received bytes, subclasses pop their fields in order.
package com.bratevik.api.base;

public class ProtoEvent extends HPMarshaller {

    public int modType() {
        return 0;
    }

    public int eventType() {
        return 0;
    }
}
