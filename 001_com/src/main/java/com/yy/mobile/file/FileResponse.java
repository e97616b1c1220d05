/*
 * Result of a file request that holds either data or an error. Success means only that error is
 * null, so a success with null data still counts. intermediate marks a response after which the
 * request stays unfinished.
 */
package com.yy.mobile.file;

public class FileResponse<T> {
    public final T data;

    public final FileRequestException error;

    public boolean intermediate = false;

    private FileResponse(FileRequestException error) {
        this.data = null;
        this.error = error;
    }

    private FileResponse(T result) {
        this.data = result;
        this.error = null;
    }

    public static <T> FileResponse<T> success(T result) {
        return new FileResponse<>(result);
    }

    public static <T> FileResponse<T> failure(FileRequestException error) {
        return new FileResponse<>(error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
