package com.tencent.mtt.miniqb.download.http;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Read buffers shared by all downloaders (a fixed number of blocks; none free gives null), and,
 * per range, the writer that puts a filled block into the task's file at the position it was read
 * for.
 */
public class BufferPool {
    public static class DownloadBlock {
        public static final int blockSize = 16 * 1024;
        public final byte[] buffer = new byte[blockSize];
        public int size;
        public int rangeId;
        int taskId;
        int downloaderId;
        long position;

        public void record(int taskId, int downloaderId, long position) {
            this.taskId = taskId;
            this.downloaderId = downloaderId;
            this.position = position;
        }
    }

    private static final int MAX_BLOCKS = 16;
    private static final DownloadBlock[] FREE = new DownloadBlock[MAX_BLOCKS];
    private static int freeCount = 0;
    private static int created = 0;

    public static synchronized DownloadBlock obtainBlock() {
        DownloadBlock block;
        if (freeCount > 0) {
            block = FREE[--freeCount];
        } else if (created < MAX_BLOCKS) {
            created++;
            block = new DownloadBlock();
        } else {
            return null;
        }
        block.size = 0;
        return block;
    }

    public static synchronized void recycleBlock(DownloadBlock block) {
        if (block != null && freeCount < MAX_BLOCKS) {
            FREE[freeCount++] = block;
        }
    }

    private final File file;
    private RandomAccessFile out;
    private IOException error;

    public BufferPool(File file) {
        this.file = file;
    }

    /** Writes the block's bytes at its recorded position, then frees the block. */
    public synchronized void put(DownloadBlock block) {
        try {
            if (out == null) {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                out = new RandomAccessFile(file, "rw");
            }
            out.seek(block.position);
            out.write(block.buffer, 0, block.size);
        } catch (IOException e) {
            if (error == null) {
                error = e;
            }
        } finally {
            recycleBlock(block);
        }
    }

    /** The first write failure, or null. */
    public synchronized IOException getError() {
        return error;
    }

    /** Closes the file, cut to length when length is not negative. */
    public synchronized void close(long length) {
        try {
            if (length >= 0) {
                if (out == null) {
                    out = new RandomAccessFile(file, "rw");
                }
                out.setLength(length);
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            if (error == null) {
                error = e;
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        out = null;
    }
}
