/*
 * Downloads one image over HTTP into memory, reporting progress through the state and
 * notifyUpdate() inherited from DownloadEvent. run() loops over attempts: it checks the URL,
 * executes the request on a new client, maps exceptions to error numbers, retries failures after a
 * pause, follows 3xx redirects by rewriting the request URL, and on a 200 reads the body into
 * imageBytes. cancel() sets the shared cancelled flag, which run() checks after each request and
 * before reading. Every exit from run() sets state and calls notifyUpdate().
 */
package com.tencent.mtt.miniqb.base.ui.common;

import com.tbscommonbasemodule.tencent.common.http.HttpResponse;
import com.tbscommonbasemodule.tencent.common.http.MttRequest;
import com.tbscommonbasemodule.tencent.common.http.ResponseBody;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.utils.UrlUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class PictureTask extends DownloadEvent {
    private String url;
    /**
     * Non-null only after run() ends in state 3, so read state before using it.
     */
    private byte[] imageBytes;
    private long contentLength = 0L;
    private long bytesRead = 0L;
    public Object payload;
    private int priority = 1;
    private long lastProgressTime;
    /**
     * Checked only before a retry, against the time since run() began; redirects ignore it.
     * Example: a failure at 29,000 ms may still retry, but one at 31,000 ms may not.
     */
    private static int timeoutMs = 30000;
    /**
     * With 2, a failing request is tried at most three times in all, and redirects do not use up
     * retries.
     */
    private static int maxRetries = 2;
    private static int maxRedirects = 6;

    public byte[] getImageBytes() {
        return imageBytes;
    }

    /**
     * The referrer is applied only when cacheOnly is false, and taskId starts at -1.
     */
    private PictureTask(String url, DownloadTaskListener listener,
                        boolean cacheOnly, String referrerUrl, byte initialFlags) {
        taskId = -1;
        this.url = url;
        request = MttRequest.obtain();
        request.setUrl(url);
        request.setFlags(initialFlags);
        request.useCache = cacheOnly;
        if (!cacheOnly) {
            request.setReferer(referrerUrl);
        }
        setListener(listener);
    }

    public PictureTask(String url, DownloadTaskListener listener, boolean cacheOnly) {
        this(url, listener, cacheOnly, (String) null, (byte) 0);
    }

    public PictureTask(String url, DownloadTaskListener listener) {
        this(url, listener, false);
    }

    @Override
    public void run() {
        Logger.log("PictureTask", "Picture task run url " + this.getUrl());
        boolean success = false;
        HttpResponse response = null;
        Integer statusCode = null;
        // Both counters and startTime span every pass of the loop, so their limits cover the whole
        // run.
        int retryCount = 0;
        int redirectCount = 0;

        long startTime = System.currentTimeMillis();

        boolean needsData = true;
        while (needsData) {
            this.resetState();

            // An invalid URL, including one produced by a redirect, ends the run in state 5
            // without retrying.
            if (!UrlUtils.isValidUrl(request.getUrl())) {
                Logger.log("PictureTask", "Picture error");
                state = 5;
                notifyUpdate();
                break;
            }

            needsData = false;
            // A new client is made for each attempt, and an exception closes it in the finally
            // block below.
            client = MttRequest.createClient(1, 0);

            this.setStep(4);
            int errorNo = 0;

            Logger.log("PictureTask", "   ");
            Logger.log("PictureTask", "New Task : " + this);
            Logger.log("PictureTask", "MttRequest : [" + request.getUrl() + "]");

            response = null;
            try {
                response = client.execute(request);
                setResponse(response);

                this.contentLength = response.getContentLength();
            } catch (UnknownHostException exception) {
                Logger.log("PictureTask", "UnknownHostException =========== ");
                errorNo = 3;
            } catch (SocketTimeoutException exception) {
                Logger.log("PictureTask", "SocketTimeoutException =========== ");
                errorNo = 4;
            } catch (FileNotFoundException exception) {
                Logger.log("PictureTask", "FileNotFoundException =========== ");
                errorNo = 7;
            } catch (IOException exception) {
                Logger.log("PictureTask", "IOException =========== ");
                errorNo = 2;
                exception.printStackTrace();
            } catch (Throwable throwable) {
                errorNo = 8;
                throwable.printStackTrace();

            } finally {
                if (errorNo != 0 && client != null) {
                    client.close();
                }
            }

            statusCode = response == null ? null : response.getStatusCode();
            // A response without a status code counts as error 8, so it enters the retry check.
            if (errorNo == 0 && statusCode == null) {
                errorNo = 8;
            }
            Logger.log("PictureTask", "errorNo : " + errorNo);
            Logger.log("PictureTask", "statusCode : " + statusCode);


            if (cancelled) {
                this.resetState();
                state = 5;
                notifyUpdate();
                break;
            }

            // failed request: retry while attempts and time allow, otherwise report the failure below
            if (errorNo != 1 && (errorNo != 0 || statusCode == null || statusCode == -1)) {
                // Error 7 is never retried. Example: an IOException at 200 ms sleeps 500 ms and
                // tries again; once two retries have failed, control falls through with no body
                // and the run ends in state 5.
                if (errorNo != 7 && retryCount < maxRetries && ((int) (System.currentTimeMillis() - startTime)) < timeoutMs) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    retryCount++;
                    needsData = true;
                    Logger.log("PictureTask", "Retry " + retryCount);
                    continue;
                }
            }

            ResponseBody body = null;

            // Only 200 yields a body; any other code, including a 3xx that is not followed, ends
            // in state 5.
            if (statusCode != null && statusCode == 200) {
                body = response.getBody();
            } else if (statusCode != null && statusCode >= 300 && statusCode <= 307) {
                String location = response.getLocation();
                Logger.log("PictureTask", "Location : " + location);
                // A 3xx response without a Location header falls through with no body and
                // finishes in state 5.
                // After 6 redirects, a further 3xx falls through with no body and finishes in
                // state 5.
                if (location != null && redirectCount < maxRedirects) {
                    needsData = true;
                    // The redirect target is resolved against the current URL, and the initial
                    // flags are cleared for later attempts.
                    this.request.setUrl(UrlUtils.resolveRedirect(request.getUrl(), location));
                    request.setFlags((byte) 0);
                    redirectCount++;
                    continue;
                }

            }
            state = 1;

            // A cancel here returns before reading and leaves state 5.
            if (cancelled) {
                this.resetState();
                state = 5;
                notifyUpdate();
                return;
            }
            if (body != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    byte[] buffer = new byte[4096];
                    while (true) {

                        int count = body.read(buffer, 0, buffer.length);
                        if (count <= 0) {
                            break;
                        }

                        baos.write(buffer, 0, count);
                        bytesRead += count;

                        long time = System.currentTimeMillis();
                        // Progress is reported at most once per second; lastProgressTime starts at
                        // 0, so the first chunk reports. A cancel during reading only stops these
                        // reports, and the loop reads on.
                        if (!cancelled && time - lastProgressTime > 1000) {
                            lastProgressTime = time;

                            state = 2;
                            notifyUpdate();
                        }
                    }

                    Logger.log("PictureTask", "Normal image : " + this.url);

                    baos.flush();
                    this.imageBytes = baos.toByteArray();
                    success = true;
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                } catch (OutOfMemoryError memoryError) {
                    success = false;
                } finally {
                    this.resetState();
                }
            }

            // This covers all attempts, pauses and redirects since startTime.
            int elapsed = (int) (System.currentTimeMillis() - startTime);
            this.elapsed = elapsed;
            if (success)
                state = 3;
            else
                state = 5;

            notifyUpdate();
            break;
        }

    }

    @Override
    public void cancel() {
        Logger.log("PictureTask", "cancel");
        cancelled = true;
        // run() sees cancelled only at its next check, so it may still overwrite state 6 with its
        // own final state.
        setResponse((HttpResponse) null);
        state = 6;
        this.notifyUpdate();
    }

    @Override
    public String getUrl() {
        return this.url;
    }
}
