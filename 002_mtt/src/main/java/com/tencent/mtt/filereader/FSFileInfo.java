package com.tencent.mtt.filereader;

/**
 * One file shown in the reader's lists (recent documents). filePath is the resolved path and
 * recordPath the form it was stored under; extras carries per-list data such as the last read time.
 */
public class FSFileInfo {
    public String filePath;
    public String fileName;
    public long modifiedDate;
    public long fileSize;
    public long size;
    public String recordPath;
    public Object extras;
    public String summary;
    public String author;
    public String version;
}
