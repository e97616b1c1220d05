/*
 * Wraps the raw bytes that a request's performRequest returns.
 */
package com.yy.mobile.file;

public interface FileResponseData {

    public byte[] getData();

    public void setData(byte[] data);

}
