/*
 * Holds a response's raw byte array and returns the same array it was given, without copying.
 */
package com.yy.mobile.file;

public class DefaultFileResponseData implements FileResponseData {

    protected byte[] data;

    public DefaultFileResponseData(byte[] data){
       this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public void setData(byte[] data) {
     this.data = data;
    }
}
