// Stand-in for the Honor push SDK's pass-through message, with the SDK's accessors getData() (data)
// and getMsgId() (message id).
package com.hihonor.push.sdk;

public class HonorPushDataMsg {

    private final String data;
    private final long msgId;

    public HonorPushDataMsg(String data, long msgId) {
        this.data = data;
        this.msgId = msgId;
    }

    public String getData() {
        return data;
    }

    public long getMsgId() {
        return msgId;
    }
}
