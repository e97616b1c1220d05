/*
 * Streams an OkHttp response body to a file in 4 KB chunks and reports cumulative progress to an
 * optional DownloadProgressListener. On success it returns the target's bare file name. When the
 * length is unknown, or when any exception is thrown, it returns the path it was given instead.
 */
package com.yy.common.http;

import com.yy.common.http.base.DownloadProgressListener;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class Utils {

    public final static String TAG = "FileWriteUtils";

    public static String writeResponseToFile(final String filePath, final ResponseBody body, DownloadProgressListener progressListener) {

        OutputStream outputStream = null;

        File target = new File(filePath);
        try {
            byte[] buffer = new byte[4 * 1024];
            long totalBytes = 0;
            long totalLength = 0;

            totalLength = body.contentLength();

            // 长度未知时不写入文件，直接返回原路径
            if (totalLength <= -1) {
                MLog.error(TAG, "file is null");
                return filePath;
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(target));
            MLog.info(TAG, "Download content length %d", totalLength);

            InputStream is = body.byteStream();

            int bytes = 0;
            // read returns -1 at end of stream. For example, if each read fills the buffer, a
            // 10,000-byte body reports progress at 4096, 8192 and then 10000.
            while((bytes = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytes);
                totalBytes += bytes;

                if (progressListener != null) {
                    progressListener.onProgress(totalBytes, totalLength, false);
                }
            }

            // A final call with done=true is made even for an empty body, with totalBytes at 0.
            if (progressListener != null) {
                progressListener.onProgress(totalBytes, totalLength, true);
            }

            outputStream.flush();
            MLog.info(TAG, "File download completed");
            // Only the name is returned here, not the full path that was passed in.
            return target.getName();
        } catch (Exception e) {
            MLog.error(TAG, "byteSteam write to file error " + e);
        } finally {
            try {
                // Runs on every exit, including the early return for an unknown length, when
                // outputStream is still null.
                body.byteStream().close();
                if (outputStream != null) outputStream.close();
            } catch (IOException ex) {
                MLog.error(TAG, "byteSteam close error " + ex);
            }
        }
        // Reached only after an exception was caught above.
        return filePath;
    }
}
