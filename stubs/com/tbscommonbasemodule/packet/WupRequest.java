// Stands in for the maker's common base module request packet (com.tbscommonbasemodule, no registry
// serves it). The real wire format belongs to the maker's servers; this stand-in writes its own JCE
// layout: a 4-byte total length, then tag 0 request id, 1 server, 2 function and 3 the named values
// (each as name, type name and its JCE bytes). Values are decoded on get() by their type name.
package com.tbscommonbasemodule.packet;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WupRequest {
    protected String encodeName = "UTF-8";
    protected String classNamePrefs;
    protected int requestId;
    protected String funcName = "";
    protected String serverName = "";
    protected final LinkedHashMap<String, Entry> values = new LinkedHashMap<>();

    /** One named value: its type name and JCE bytes (tag 0 inside). */
    public static class Entry extends JceStruct {
        public String name = "";
        public String type = "";
        public byte[] data = new byte[0];

        @Override
        public void writeTo(JceOutputStream out) {
            out.write(name, 0);
            out.write(type, 1);
            out.write(data, 2);
        }

        @Override
        public void readFrom(JceInputStream in) {
            name = in.readString(0, true);
            type = in.readString(1, true);
            data = in.read(new byte[0], 2, true);
        }
    }

    public void setEncodeName(String name) { this.encodeName = name; }

    public void setClassNamePrefs(String prefs) { this.classNamePrefs = prefs; }

    public String getClassNamePrefs() { return classNamePrefs; }

    public void setRequestId(int id) { this.requestId = id; }

    public int getRequestId() { return requestId; }

    public void setFuncName(String name) { this.funcName = name; }

    public String getFuncName() { return funcName; }

    public void setServerName(String name) { this.serverName = name; }

    public String getServerName() { return serverName; }

    public <T> void put(String name, T value) {
        if (name == null || value == null) throw new IllegalArgumentException("put key or value can not be null");
        Entry e = new Entry();
        e.name = name;
        e.type = typeOf(value);
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding(encodeName);
        out.write(value, 0);
        e.data = out.toByteArray();
        values.put(name, e);
    }

    private static String typeOf(Object v) {
        if (v instanceof Integer) return "int";
        if (v instanceof Long) return "long";
        if (v instanceof Short) return "short";
        if (v instanceof Byte) return "char";
        if (v instanceof Boolean) return "bool";
        if (v instanceof String) return "string";
        if (v instanceof byte[]) return "bytes";
        return v.getClass().getName();
    }

    public Object get(String name) {
        return getWithClassLoader(name, false, getClass().getClassLoader());
    }

    /** The decoded value, or null when it is absent or cannot be decoded. */
    public Object getWithClassLoader(String name, boolean required, ClassLoader loader) {
        Entry e = values.get(name);
        if (e == null) {
            if (required) throw new IllegalStateException("no value for " + name);
            return null;
        }
        JceInputStream in = new JceInputStream(e.data);
        in.setServerEncoding(encodeName);
        switch (e.type) {
            case "int": return in.read(0, 0, true);
            case "long": return in.read(0L, 0, true);
            case "short": return in.read((short) 0, 0, true);
            case "char": return in.read((byte) 0, 0, true);
            case "bool": return in.read(false, 0, true);
            case "string": return in.readString(0, true);
            case "bytes": return in.read(new byte[0], 0, true);
            default:
                try {
                    Class<?> c = Class.forName(e.type, true, loader != null ? loader : getClass().getClassLoader());
                    return in.read((JceStruct) c.newInstance(), 0, true);
                } catch (Exception ex) {
                    return null;
                }
        }
    }

    public byte[] encode() {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding(encodeName);
        out.write(requestId, 0);
        out.write(serverName, 1);
        out.write(funcName, 2);
        out.write(new ArrayList<>(values.values()), 3);
        byte[] body = out.toByteArray();
        return ByteBuffer.allocate(4 + body.length).putInt(4 + body.length).put(body).array();
    }

    public void decode(byte[] data) {
        if (data == null || data.length < 4) throw new IllegalArgumentException("packet too short");
        byte[] body = new byte[data.length - 4];
        System.arraycopy(data, 4, body, 0, body.length);
        JceInputStream in = new JceInputStream(body);
        in.setServerEncoding(encodeName);
        requestId = in.read(0, 0, false);
        serverName = in.read("", 1, false);
        funcName = in.read("", 2, false);
        List<Entry> proto = new ArrayList<>();
        proto.add(new Entry());
        values.clear();
        for (Entry e : in.read(proto, 3, false)) {
            if (e != null) values.put(e.name, e);
        }
    }

    /** The names of the values held, in order. */
    public Map<String, Entry> getValues() { return values; }
}
