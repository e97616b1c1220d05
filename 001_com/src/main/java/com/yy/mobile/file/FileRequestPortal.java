/*
 * Entry point contract to initialize, obtain the FileProcessor and queue a request.
 */
package com.yy.mobile.file;

import android.content.Context;

public interface FileRequestPortal {

    public void init(Context context);

    public FileProcessor getProcessor();

    public FileRequest add(FileRequest newRequest);

}
