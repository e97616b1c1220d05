/*
 * Performs form posts and file downloads over HttpURLConnection on a single worker thread, so
 * queued requests and downloads run one after another in the order they were submitted. request
 * hands its map to postRequest, which writes it as an unencoded key=value body and reports either
 * the body text, or the status and error body, to the callback. A download streams a GET response
 * into a ".temp" sibling of the target and then renames it over the target. Callbacks and
 * listeners run on the worker thread, not on the caller's thread.
 */
package com.yy.small.pluginmanager.http;

import android.os.Build;

import com.yy.small.pluginmanager.download.IPluginExternalDownloader;
import com.yy.small.pluginmanager.logging.Logging;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Simple http requester, support post & get method.
 */
public class SimpleHttpRequester implements IPluginExternalDownloader, Http.IHttpClient {

    private final static String TAG = "SimpleHttpRequester";

    /**
     * Used for both the connect and the read timeout: 60 * 1000 = 60000 ms, one minute each.
     */
    private static final int CONNECT_TIMEOUT_MS = 60 * 1000;

    private ExecutorService executor;

    public SimpleHttpRequester() {
        // Core and maximum size are both 1 and the queue has no set bound, so tasks wait rather
        // than run in parallel. allowCoreThreadTimeOut (API 9+) lets the idle thread end after 60
        // seconds, and a new one starts for the next task.
        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        executor = threadPoolExecutor;
    }

    @Override
    public void request(final String url, final Map<String, String> params, final Http.HttpCallback callback) {
        // Returns at once; the post runs later on the worker thread, and the callback is invoked
        // from there.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                postRequest(url, params, callback);
            }
        });
    }

    /**
     * responded is set just before onSuccess, so the catch block never reports a second result for
     * a request that has already reached the success path.
     */
    private void postRequest(String url, Map<String, String> params, Http.HttpCallback callback) {
        HttpURLConnection conn = null;
        boolean responded = false;
        try {
            URL mUrl = new URL(url);
            conn = (HttpURLConnection) mUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            // A stalled response holds the only worker thread until the read timeout expires.
            conn.setReadTimeout(CONNECT_TIMEOUT_MS);
            // Ask the server to close the connection after the response
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                conn.setRequestProperty("Connection", "close");
            }

            // writeBytes keeps only the low byte of each char, so only single-byte characters
            // reach the server intact.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            String paramsStr = buildQueryString(params);
            dos.writeBytes(paramsStr);
            dos.flush();
            dos.close();

            // With a null callback the response is never read, and disconnect follows right after
            // the body is written.
            if (callback != null) {
                conn.getResponseCode();
                // readResponse catches its own errors and returns "", so a body that cannot be
                // read reaches onSuccess as an empty string.
                String response = readResponse(conn);
                responded = true;
                callback.onSuccess(response);
            }
        } catch (Exception ex) {
            // An exception thrown by onSuccess itself also lands here; it is only logged, so
            // onFailure is not called after onSuccess.
            Logging.errorWithThrowable(TAG, "Connected Error! Exception:", ex);
            // The status comes from the connection if one was opened, else 0, and the error
            // stream's text is preferred over the normal body. Example: if new URL throws, conn is
            // null, readResponse(null) returns "", and onFailure(0, "") is called. If this block
            // itself throws, onFailure gets 0 and whatever readResponse returns.
            if (callback != null && !responded) {
                try {
                    int statusCode = conn != null ? conn.getResponseCode() : 0;
                    InputStream es = conn != null ? conn.getErrorStream() : null;
                    String response = es != null ? readStream(es) : readResponse(conn);
                    callback.onFailure(statusCode, response);
                } catch (Exception i) {
                    String response = readResponse(conn);
                    callback.onFailure(0, response);
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Joins entries as key=value separated by & in the map's iteration order, with no URL
     * encoding, so a null value appears as "null". A null or empty map yields an empty body, and a
     * two-entry map gives something like a=1&b=2.
     */
    private String buildQueryString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Joins lines with no separator, so line breaks are dropped, and decodes with the platform
     * default charset. Any failure, including a null conn, is logged and yields "" instead of an
     * exception.
     */
    private String readResponse(HttpURLConnection conn) {
        InputStream is = null;
        try {
            is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception ex) {
            Logging.errorWithThrowable(TAG, "get http response error", ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logging.errorWithThrowable(TAG, "close stream error", e);
                }
            }
        }
        return "";
    }

    /**
     * Uses the same line joining as readResponse, but errors propagate to the caller; the stream
     * is closed either way.
     */
    private String readStream(InputStream is) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            is.close();
        }
    }

    /**
     * Queued on the same worker thread as posts, so it waits behind any pending request.
     */
    @Override
    public void downloadFileWithoutInfo(final String urlPath, final String filePath,
                                       final IPluginExternalDownloader.IDownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                downloadFileInternal(urlPath, filePath, listener);
            }
        });
    }

    @Override
    public void downloadFile(String url, String filePath, Object info, IDownloadListener listener) {
        // The info argument is dropped.
        downloadFileWithoutInfo(url, filePath, listener);
    }

    /**
     * The listener is called once, after disconnect: onDownloadSuccess with the target path, or
     * onDownloadError(0, "") for any failure.
     */
    private void downloadFileInternal(String urlPath, String filePath,
                                     IPluginExternalDownloader.IDownloadListener listener) {
        HttpURLConnection conn = null;
        boolean success = false;
        try {
            URL mUrl = new URL(urlPath);
            conn = (HttpURLConnection) mUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(CONNECT_TIMEOUT_MS);
            // Ask the server to close the connection after the response
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                conn.setRequestProperty("Connection", "close");
            }

            // The status is not checked; an HTTP error status surfaces later as an exception from
            // getInputStream inside downloadToFile, which makes the download fail.
            conn.getResponseCode();
            success = downloadToFile(conn, filePath);
        } catch (Exception ex) {
            Logging.errorWithThrowable(TAG, "Connected Error! Exception:", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (listener != null) {
            if (success) {
                listener.onDownloadSuccess(filePath);
            } else {
                listener.onDownloadError(0, "");
            }
        }
    }

    /**
     * Copies into updateFilePath + ".temp" and renames it only if the whole stream was copied
     * without an exception. On failure the temp file stays and the target is untouched.
     */
    private boolean downloadToFile(HttpURLConnection conn, String updateFilePath) {
        boolean downloadSuccess = true;
        File tmpFile = null;
        InputStream is = null;
        OutputStream os = null;
        String tmpFilePath = "";
        String targetFilePath = "";
        long downloadedLength = 0;
        // getContentLength is -1 when the length is unknown; the sum stays at -1, and progress is
        // then never logged.
        int fileLength = conn.getContentLength();
        try {
            // 创建目录
            createFolder(updateFilePath);
            targetFilePath = updateFilePath;
            tmpFile = new File(updateFilePath + ".temp");
            // 创建文件
            if (!tmpFile.exists()) {
                tmpFile.createNewFile();
            }
            tmpFilePath = tmpFile.getPath();

            // 打开本地文件流
            os = new FileOutputStream(tmpFile, false);
            // 把get到的文件内容写入到本地
            downloadedLength = tmpFile.length();
            // The temp file is truncated on open, so the total is this response's length and
            // downloadedLength starts at 0.
            fileLength += downloadedLength;
            byte[] buffer = new byte[1024 * 4];// 默认读取4KB
            int readCount;
            is = conn.getInputStream();
            // Example: a 10000-byte body read in chunks of up to 4096 logs progress such as 4096,
            // 8192, 10000 against a total of 10000, though reads may return smaller chunks.
            while ((readCount = is.read(buffer)) != -1) {
                downloadedLength += readCount;
                os.write(buffer, 0, readCount);
                if (fileLength > 0) {
                    onDownloadProgress(fileLength, downloadedLength);
                }
            }
        } catch (Exception ex) {
            downloadSuccess = false;
            Logging.errorWithThrowable(TAG, "download error, updateFilePath=%s, exception", ex, targetFilePath);
        } finally {
            // The temp file stream is closed on every path before any rename is attempted.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Logging.errorWithThrowable(TAG, "close file error", e);
                }
            }
        }

        // The rename result becomes the overall result, so a complete copy that cannot be moved
        // still counts as a failure.
        if (downloadSuccess) {
            downloadSuccess = renameFile(tmpFilePath, updateFilePath);
        }

        return downloadSuccess;
    }

    /**
     * Deletes any existing target first, since File.renameTo can fail when the destination exists.
     * The delete's result is not checked, so the rename alone decides the outcome.
     */
    private boolean renameFile(String oldpath, String newpath) {
        boolean pathSuccess = true;
        File newFile = null;
        File oldFile = new File(oldpath);
        newFile = new File(newpath);
        // 目标文件已存在则删除
        if (newFile.exists()) {
            newFile.delete();
        }
        if (oldFile.renameTo(newFile)) {
            pathSuccess = true;
        } else {
            pathSuccess = false;
            Logging.error(TAG, "rename file error, oldName=%s, newName=%s", oldpath, newpath);
        }
        return pathSuccess;

    }

    /**
     * Only logs the byte counts at verbose level; nothing is passed to the download listener.
     */
    private void onDownloadProgress(int totalSize, long currentSize) {
        // 不用计算百分比，直接发送文件大小
        Logging.verbose(TAG, "on download progress: %d, %d", totalSize, currentSize);
    }

    /**
     * mkdirs creates every missing level of the given path. Failure is only logged, and an
     * existing file or directory at that path is left as it is.
     */
    private void createFolder(String filePath) {
        File cacheDir = new File(filePath);
        if (!cacheDir.exists()) {
            if (cacheDir.mkdirs()) {
                Logging.info(TAG, "folder created, file path: %s", filePath);
            } else {
                Logging.error(TAG, "create folder failed, file path: %s", filePath);
            }
        }
    }

}
