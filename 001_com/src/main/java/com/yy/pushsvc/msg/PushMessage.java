package com.yy.pushsvc.msg;

/**
 * A push message as recorded in the message table.
 */
public class PushMessage {
    public int appKey;
    public long msgID;
    public byte[] msgBody;
}
