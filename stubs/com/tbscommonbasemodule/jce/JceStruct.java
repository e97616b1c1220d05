// Stands in for the maker's common base module JCE codec (com.tbscommonbasemodule, no registry serves it):
// a struct that writes and reads its fields by tag.
package com.tbscommonbasemodule.jce;

public abstract class JceStruct {
    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceInputStream in);

    public byte[] toByteArray() {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        return out.toByteArray();
    }
}
