/*
 * Callback that receives the error when a delivered response is not a success.
 */
package com.yy.mobile.file;

public interface FileResponseErrorListener {

    void onError(FileRequestException error);

}
