/*
 * Writes a byte payload to the file named by the request's key and reports where it went.
 * performRequest resolves savedFile through getFileForKey, truncates and overwrites the file with
 * payload, and returns the key's bytes as response data. parseResponse then packs the param's
 * directory and key, together with savedFile, into a FilePutResult. Subclasses may replace payload
 * before calling super.performRequest, as CustomDataFilePutRequest does.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.DefaultFileResponseData;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.file.FileResponseData;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件数据保存请求
 * <p/>
 */
public class FilePutRequest extends BaseFileDataRequest<FilePutResult> {
    private static final String TAG = "FilePutRequest";
    /**
     * Must be non-null by the time performRequest writes it; otherwise the write throws and the
     * failure is reported as FileRequestException.
     */
    protected byte[] payload;
    protected File savedFile;

    public FilePutRequest(Context context, FileDataParam param, byte[] payload) {
        this.param = param;
        this.payload = payload;
    }

    @Override
    public String getKey() {
        return param.getDataKey();
    }

    @Override
    public void parseResponse(FileResponseData fileData) {
        FilePutResult resultData = new FilePutResult();
        resultData.setDataDir(param.getDataDir());
        resultData.setDataKey(param.getDataKey());
        // savedFile is set only in performRequest, so it is null here if parsing runs without a
        // prior perform.
        resultData.setSavedPath(savedFile);

        response = FileResponse.success(resultData);
    }

    /**
     * Errors are logged, then thrown as FileRequestException like FileGetRequest.
     */
    @Override
    public FileResponseData performRequest() throws FileRequestException {
        OutputStream writer = null;
        try {
            savedFile = getFileForKey(param.getDataKey());
            if (!savedFile.exists()) {
                // A failed createNewFile is only logged; FileOutputStream below opens or creates
                // the file itself and throws if it cannot.
                if (!savedFile.createNewFile()) {
                    MLog.errorFormat("FileRequest", "Create data file fail: %s", savedFile.getAbsolutePath());
                }
            }
            writer = new BufferedOutputStream(new FileOutputStream(savedFile));
            writer.write(payload);
            writer.flush();
            return new DefaultFileResponseData(getKey().getBytes());
        } catch (Exception e) {
            MLog.error("FileRequest", "Put data file error path = "
                    + (savedFile == null ? null : savedFile.getAbsolutePath()), e);
            throw new FileRequestException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public String toString() {
        return "FilePutRequest{" +
                "mDataFile=" + savedFile +
                '}';
    }
}
