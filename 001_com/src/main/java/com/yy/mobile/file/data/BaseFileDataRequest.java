/*
 * Base class for file data requests: it resolves a request's data directory under the app's disk
 * cache directory and maps a key to a file inside it. getFileForKey calls getDataDir, which
 * creates the directory on first use and caches it in dataFile under lock. buildFile then names
 * the file with hashKey, unless a subclass overrides it. param must be set before any of this
 * runs, because getDataDir reads the directory name from it.
 */
package com.yy.mobile.file.data;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.BaseFileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.NoExternalStorageException;
import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件数据相关请求基类, 提供文件访问时的通用处理, 比如获取文件等.
 * <p/>
 */
public abstract class BaseFileDataRequest<T> extends BaseFileRequest<T> {
    public final static int DEFAULT_BUFFER_SIZE = 1024 * 4;
    /**
     * Shared by every request instance; readFully borrows its buffers from this pool.
     */
    protected static final ByteArrayPool bufferPool = new ByteArrayPool(DEFAULT_BUFFER_SIZE);
    protected final Object lock = new  Object();
    protected FileDataParam param;
    protected File dataFile;

    /**
     * 获取当前命名空间的数据目录，如果不存在，则会进行创建
     *
     * @return 目录
     * @throws {@link com.yy.mobile.file.NoExternalStorageException} 如果目录不存在且创建失败则抛出
     */
    public File getDataDir() throws FileRequestException {
        synchronized (lock) {
            if (dataFile == null) {
                dataFile = ensureDataDir(param.getDataDir());
            }
            return dataFile;
        }
    }

    /**
     * 通过数字签名获取对应文件的完整路径
     *
     * @param key 校验ID
     * @return 完整文件路径
     */
    public File getFileForKey(String key) throws FileRequestException {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("FileRequest", "Data file key=" + key);
        }
        return buildFile(getDataDir(), key);
    }

    protected File buildFile(File dir, String key) {
        return new File(dir, hashKey(key));
    }

    protected static byte[] readFully(InputStream reader, int length) throws IOException {
        byte[] buffer = bufferPool.getBuffer(length);
        int count, total = 0;
        // A single read may return fewer bytes than asked for, so the loop continues from offset
        // total until length bytes have arrived or the stream ends.
        while (total < length && (count = reader.read(buffer, total, (length - total))) != -1) {
            total += count;
        }
        if (total != length) {
            throw new IOException("Expected " + length + " bytes, read " + total + " bytes");
        }
        return buffer;
    }

    /**
     * Splits the key at length/2 and joins the decimal hash codes of the two halves. For example,
     * "uuid" splits into "uu" (3744) and "id" (3355), so the file name is "37443355". A negative
     * hash code adds a '-' to the name.
     */
    protected String hashKey(String key) {
        int partsLength = key.length() / 2;
        String headPart = key.substring(0, partsLength);
        String endPart = key.substring(partsLength);
        return String.valueOf(headPart.hashCode()) + String.valueOf(endPart.hashCode());
    }

    /**
     * 确保命名空间的数据目录存在,
     *
     * @return 目录
     */
    public static File ensureDataDir(String dataDir) throws NoExternalStorageException {
        File dir = new File(DiskCache.getCacheDir(BasicConfig.getInstance().getAppContext(), false), dataDir);
        if (!dir.exists() && !dir.mkdirs()) {
            MLog.errorFormat("FileRequest", "Can't create data dir : %s", dir.getAbsolutePath());
            throw new NoExternalStorageException();
        }
        return dir;
    }
}
