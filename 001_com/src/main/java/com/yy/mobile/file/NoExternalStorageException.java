package com.yy.mobile.file;

/**
 * The data directory of a file request could not be created.
 */
public class NoExternalStorageException extends FileRequestException {

    public NoExternalStorageException() {
        super("data directory not available");
    }
}
