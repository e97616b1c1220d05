package com.yy.mobile.file;

/**
 * The file a request reads does not exist.
 */
public class FileNotFoundException extends FileRequestException {

    public FileNotFoundException(String message) {
        super(message);
    }
}
