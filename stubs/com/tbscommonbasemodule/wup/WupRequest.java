// Stands in for the maker's common base module request packet under its second package and API
// (com.tbscommonbasemodule, no registry serves it): the same packet as packet.WupRequest, whose
// get() reports a value that cannot be read as a PacketException (unchecked, as callers read
// some values outside any catch).
package com.tbscommonbasemodule.wup;

public class WupRequest {
    private final com.tbscommonbasemodule.packet.WupRequest packet;

    public WupRequest() {
        this(new com.tbscommonbasemodule.packet.WupRequest());
    }

    /** Reads the values of an already decoded packet. */
    public WupRequest(com.tbscommonbasemodule.packet.WupRequest packet) {
        this.packet = packet;
    }

    public void setEncoding(String name) { packet.setEncodeName(name); }

    public void setServerName(String name) { packet.setServerName(name); }

    public void setFuncName(String name) { packet.setFuncName(name); }

    /** The package prefix of the reply's struct classes. */
    public void setPackageName(String name) { packet.setClassNamePrefs(name); }

    public void setRequestId(int id) { packet.setRequestId(id); }

    public <T> void put(String name, T value) { packet.put(name, value); }

    public Object get(String name) throws PacketException {
        try {
            return packet.get(name);
        } catch (RuntimeException e) {
            throw new PacketException(String.valueOf(e.getMessage()));
        }
    }

    public byte[] encode() { return packet.encode(); }

    public void decode(byte[] data) throws PacketException {
        try {
            packet.decode(data);
        } catch (RuntimeException e) {
            throw new PacketException(String.valueOf(e.getMessage()));
        }
    }
}
