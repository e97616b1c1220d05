/*
 * Put request that takes its bytes from the subclass's getPayload instead of the constructor, and
 * uses the key itself as the file name rather than its hash.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileResponseData;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * 自定义数据文件操作类
 * <p/>
 */
public abstract class CustomDataFilePutRequest extends FilePutRequest {
    public CustomDataFilePutRequest(Context context, FileDataParam param) throws FileRequestException {
        super(context, param, null);
    }

    @Override
    protected File buildFile(File dir, String key) {
        return new File(dir, key);
    }

    public abstract byte[] getPayload();

    @Override
    public FileResponseData performRequest() throws FileRequestException {
        // payload is filled before super.performRequest writes it, and any failure here is wrapped
        // as FileRequestException. savedFile is still null in this log unless the request ran
        // before, since only the superclass sets it.
        try {
            payload = getPayload();
        } catch (Exception e) {
            MLog.error("FileRequest", "Put photo file error path = "
                    + (savedFile == null ? null : savedFile.getAbsolutePath()), e);
            throw new FileRequestException(e);
        }
        return super.performRequest();

    }

    @Override
    public String toString() {
        return "CustomDataFilePutRequest{" +
                "mDataFile=" + savedFile +
                '}';
    }
}
