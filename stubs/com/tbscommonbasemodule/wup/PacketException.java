// Stands in for the maker's common base module packet error (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.wup;

public class PacketException extends RuntimeException {
    public PacketException(String message) {
        super(message);
    }
}
