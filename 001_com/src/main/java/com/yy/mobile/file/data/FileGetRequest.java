/*
 * Reads the whole file for the request's key into memory and passes it on as a success response.
 * performRequest resolves the file through getFileForKey, reads it with readFully and returns the
 * bytes; parseResponse then stores them in response. A missing file, a short read or any other
 * failure surfaces as FileRequestException, and the stream is closed in finally on every path.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.DefaultFileResponseData;
import com.yy.mobile.file.FileNotFoundException;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.file.FileResponseData;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件数据获取请求
 * <p/>
 */
public class FileGetRequest extends BaseFileDataRequest<byte[]> {

    private static final String TAG = "FileGetRequest";
    private File requestFile;

    public FileGetRequest(Context context, FileDataParam param) {
        this.param = param;
    }

    @Override
    public FileResponseData performRequest() throws FileRequestException {
        InputStream reader = null;
        try {
            requestFile = getFileForKey(param.getDataKey());
            if (!requestFile.exists()) {
                // Thrown before the stream is opened, so a missing file never leaves a reader to
                // close; the catch below wraps it.
                throw new FileNotFoundException(requestFile + " not found.");
            }
            reader = new BufferedInputStream(new FileInputStream(requestFile));
            if (requestFile == null || !requestFile.exists()) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debugFormat("FileRequest", "Can't find file or not exists file=%s", requestFile);
                }
                return null;
            }
            // readFully demands exactly this many bytes, so a file that shrinks before the read
            // ends in an IOException.
            int fileLen = (int) requestFile.length();
            return new DefaultFileResponseData(readFully(reader, fileLen));
        } catch (Exception e) {
            throw new FileRequestException(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getKey() {
        return param.getDataKey();
    }

    @Override
    public void parseResponse(FileResponseData fileData) {
        // When the data is null, response is left unchanged.
        if (fileData != null) {
            response = FileResponse.success(fileData.getData());
        }
    }

    @Override
    public String toString() {
        return "FileGetRequest{" +
                "mDataFile=" + requestFile +
                '}';
    }
}
