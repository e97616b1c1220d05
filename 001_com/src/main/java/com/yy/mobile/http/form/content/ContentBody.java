/*
 * Adds writing the part's bytes to a stream, plus its file name.
 */
package com.yy.mobile.http.form.content;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 类似一个form表单构造器
 */
public interface ContentBody extends ContentDescriptor {
    void writeTo(OutputStream out) throws IOException;
    String getFilename();
}
