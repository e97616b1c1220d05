package com.tencent.mtt.miniqb.basemodule.wup;

import com.tbscommonbasemodule.packet.WupRequest;

/** A decoded WUP reply: its values by name, the return code and the context feature. */
public class WUPResponse {
    private final WupRequest packet;
    private final ClassLoader loader;
    private Object contextFeature;
    private Integer returnCode;

    public WUPResponse(WupRequest packet) {
        this(packet, null);
    }

    public WUPResponse(WupRequest packet, ClassLoader loader) {
        this.packet = packet;
        this.loader = loader;
    }

    /** The decoded reply packet. */
    public WupRequest getPacket() { return packet; }

    public void setContextFeature(Object feature) { this.contextFeature = feature; }

    public Object getContextFeature() { return contextFeature; }

    public void setReturnCode(Integer code) { this.returnCode = code; }

    public Integer getReturnCode() { return returnCode; }

    /** The reply value of that name, or null. */
    public Object get(String name) {
        if (packet == null) return null;
        return loader != null ? packet.getWithClassLoader(name, false, loader) : packet.get(name);
    }

    public Object getResponseData(String name) { return get(name); }
}
