package com.yy.mobile.http.download.recoder.factory;

/**
 * Keeps a small record next to a downloaded or unpacked file (in "path + suffix"), e.g. that the
 * step finished or the MD5 it produced.
 */
public interface Recorder {

    /** Writes content as the record of path. */
    boolean record(String path, String content);

    /** The record of path, or null when there is none. */
    String read(String path);

    /** Removes the record of path. */
    boolean clear(String path);
}
