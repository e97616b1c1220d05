/*
 * Checked exception for failed file requests. It offers the four usual Exception constructors, and
 * FileNotFoundException and NoExternalStorageException extend it.
 */
package com.yy.mobile.file;

/**
 * Failure of a file request; delivered to FileResponseErrorListener.onError.
 */
public class FileRequestException extends Exception {

    public FileRequestException() {
    }

    public FileRequestException(String message) {
        super(message);
    }

    public FileRequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileRequestException(Throwable cause) {
        super(cause);
    }
}
