// Stand-in for the Honor push SDK's pass-through message; the SDK's accessors appear under the
// renamed names __0() (data) and __1() (message id) in the code that uses it.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {

    private final String data;
    private final long msgId;

    public HonorPushDataMsg(String data, long msgId) {
        this.data = data;
        this.msgId = msgId;
    }

    public String __0() {
        return data;
    }

    public long __1() {
        return msgId;
    }
}
