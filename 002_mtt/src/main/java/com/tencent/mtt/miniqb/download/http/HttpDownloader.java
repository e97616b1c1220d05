/*
 * Downloads one byte range of a DownloadTask over HTTP. It retries, follows redirects and switches
 * URLs until the range is finished, fails or is stopped. startAsync runs execute on a new thread,
 * and execute runs runDownload. Each round of that loop builds a request with a Range header and
 * sends it. The status code goes to handleSuccess for 200/206, handleRedirect for 300–307 or
 * handleErrorStatus for anything else, while exceptions go to handleException; a handler returns
 * true to end the loop and false to start another round. Rounds share retryCount, redirectCount,
 * rangeUnsupported and the logPrefix trail of codes, and cancel sets stopRequested and cancelled,
 * which the reading loop checks between blocks.
 */
package com.tencent.mtt.miniqb.download.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.http.HttpRequester;
import com.tbscommonbasemodule.tencent.common.http.HttpResponse;
import com.tbscommonbasemodule.tencent.common.http.RequesterFactory;
import com.tbscommonbasemodule.tencent.common.http.ResponseStream;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.utils.UrlUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.regex.Matcher;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Implements ReadListener so that stream.read in handleSuccess can report each chunk through
 * onBytesRead. The task is added as an observer and also receives every change through
 * notifyChanged.
 */
public class HttpDownloader extends DownloadEvent implements ResponseStream.ReadListener
{
    /**
     * Counts reads that took over 1000 ms. isSlow treats more than 3 as slow and resets the count
     * to zero.
     */
    private int slowResponseCount = 0;
    /**
     * Limits URL re-choosing after slow headers or slow reads to 3 in total. runDownload does not
     * reset it, so the limit covers this downloader's whole life.
     */
    private int rechooseUrlCount = 0;
    /**
     * Refreshed from Apn.isProxy at the start of each round. While it is true, slow responses
     * never trigger URL re-choosing.
     */
    private boolean useProxy = false;
	DownloadRange range;
	final DownloadTask task;
	int maxRetries = 5;
	int downloaderId = -1;

	String currentUrl;

	/**
	 * Set to true when the range turns out to be complete, or when a range task's stream ended
	 * normally. prepare resets it to false.
	 */
	boolean forceNoRange = false;

    /**
     * 0 while connecting or downloading. Failure paths store a nonzero code here before
     * setAction(5).
     */
    int status = 0;
    int retryCount = 0;
	final int readTimeout = 30 * 1000;
	boolean keepRunning = true;

	/**
	 * The Range value sent last. When a 416 response leads to giving up, handleErrorStatus appends
	 * it to logPrefix.
	 */
	String rangeHeader;
	/**
	 * Ensures the resuming failure path with status 44 in handleException is taken at most once.
	 */
	boolean rangeRetried = false;
	int responseCode = -1;
	/**
	 * Once true, requests go out without a Range header, the downloaded size resets to 0, and
	 * runDownload no longer enforces the maxRetries limit.
	 */
	boolean rangeUnsupported = false;
	/**
	 * Holds the toString of the last exception. The retry paths test it for the text "unexpected".
	 */
	String lastError = "";
	/**
	 * Set by cancel only when getState() is 1 or 2. It makes notifyChanged skip the task and makes
	 * the handlers return true.
	 */
	boolean cancelled = false;

	/**
	 * Counts waits made while no network is available. Both handlers allow 2 of them per
	 * runDownload.
	 */
	int authRetryCount = 0;
	/**
	 * Reset to 0 in runDownload and when the URL is switched. The loop fails with 14 once it
	 * exceeds 8.
	 */
	int redirectCount = 0;
	/**
	 * Records whether the current host contains an underscore. cancel uses it to decide to close
	 * on a separate thread.
	 */
	boolean hasUnderscoreHost = false;
	/**
	 * A trace that starts as "<downloaderId>/" and grows by every code passed to appendLog.
	 * getLogPrefix exposes it.
	 */
	String logPrefix = "";

	/**
	 * Codes appended to logPrefix to trace which branch ran. Some share a value: errCodeStart
	 * equals errCodeConnect, and errCodeExceptionRetry equals errCodeBusyRetry.
	 */
	String errCodeUnset = "-1";
	String errCodeConnect = "-21";
	String errCodeDefaultUrl = "-41";
	String errCodeCustomUrl = "-42";
	String errCodeStart = errCodeConnect;
	String errCodeRedirect = "-22";
	String errCodeEofRetry = "-52";
	String errCodeNoNetRetry = "-53";
	String errCodeBusyRetry = "-54";
	String errCodeExceptionRetry = errCodeBusyRetry;
	String errCodeUnexpectedRetry = "-55";
	String errCodeStartFail = "-56";

	String errCodeFail = "-30";
	String errCodeNoNetFail = "-31";
	String errCodeComplete = "-32";
	String errCodeCancelByUser = "-3";
	String errCodeRangeRetry = "-33";
	String errCodeRangeRefused = "-34";
	String errCodeStatusFail = "-35";
	String errCodeThrowable = "-36";
	String errCodeUnexpectedFail = "-37";
	String errCodeExceptionFail = "-38";
	String errCodeResumeNoRange = "-39";
	String errCodeDownloadEnd = "-3a";
	String errCodeMaxRetry = "-3b";
	String errCodeMaxRedirect = "-3c";
	String errCodeRangeInvalid = "-3d";
	String errCodeStopped = "-3f";

	String errCodeEofFail = "-60";
	String errCodeUnexpectedRetried = "-61";
	String errCodeUrlChanged = "-62";
	String errCodeRangeEnd = "-63";
	String errCodeAccepted = "-64";
	String errCodeBusyWait = "-65";
	String errCodeReadTimeout = "-66";
	String errCodeNoRangeRetry = "-67";
	String errCodeUrlChangedRetry = "-68";
	String errCodeLocalRetry = "-69";
	String errCodeUnexpectedWait = "-6a";
	String errCodeEofWait = "-6b";

	String errCodeTooLarge = "-8a";
	String errCodeRunning = "-7";

	/**
	 * Doubled by every nextRetryInterval call and never reset here, so the backoff keeps growing
	 * across rounds: 200, 400, 800 ms and so on.
	 */
	public long retryInterval = 100;
	/**
	 * Length of each wait in handleSuccess while no network is available.
	 */
	public long retryDelay = 2 * 1000;
	public long startTime = 0;

	/**
	 * When true, handleSuccess passes the response to task.onResumeResponse and blocks on
	 * waitLock. After something notifies waitLock, resumeOk decides whether reading continues.
	 */
	public boolean resuming = false;
	public Object waitLock = new Object();
	public boolean resumeOk = true;

	Thread workerThread = null;

    /**
     * Reset per response by parseContentRange. reportTiming or cancel appends the byte count and
     * passes it to task.recordDownloaderLog.
     */
    String timingLog = "";
	long serverStart = 0;
	long serverEnd = 0;
	long serverTotal = 0;
	/**
	 * Summed by onBytesRead and reset to 0 by parseContentRange, so it counts only the bytes of
	 * the current response.
	 */
	long bytesThisRound = 0;

	/**
	 * Starts from the task's redirect URL when one is set and otherwise from its original URL.
	 * runDownload picks the URL again at the start of every round.
	 */
	protected HttpDownloader(DownloadTask task, DownloadRange range, int downloaderId)
	{
        setEnabled(true);
		this.task = task;
		this.downloaderId = downloaderId;
		this.range = range;
		responseCode = -1;
        request = RequesterFactory.createRequest();
        new HttpRequester();
        request.setRequestType((byte) 104);
        String backupUrl = task.getRedirectUrl();
        if (!TextUtils.isEmpty(backupUrl)){
            request.setUrl(backupUrl);
        }else{
            request.setUrl(task.getUrl());
        }

		// Registers the task as an observer, which notifyChangedDirectly reaches through the
		// superclass.
		addObserver(this.task);
	}

	public DownloadRange getRange()
	{
		return range;
	}

	/**
	 * Doubles before returning, so the first call returns 200 ms, not 100.
	 */
	public long nextRetryInterval()
	{
		retryInterval = retryInterval << 1;
		return retryInterval;
	}

	public static HttpDownloader create(DownloadTask task, DownloadRange range, int downloaderId)
	{
		return new HttpDownloader(task, range, downloaderId);
	}

	public BufferPool getBufferPool()
	{
		return getRange().getBufferPool();
	}

	public boolean hasDownloadedData()
	{
		return range.getDownloadedSize() != 0;
	}

	public boolean isRangeUnsupported()
	{
		return rangeUnsupported;
	}

	public void setKeepRunning(boolean keepRunning)
	{
		this.keepRunning = keepRunning;
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * True for the codes set from exceptions: 3 from a failed read, 42 as the default in
	 * handleException, and 39, 36, 37, 40, 34 and 35 from the type of the exception.
	 */
	public boolean isExceptionStatus()
	{
		return (status == 3 || status == 42
		|| status == 39 || status == 36
		|| status == 37
		|| status == 40
		|| status == 34
		|| status == 35);
	}

	public int getDownloaderId()
	{
		return downloaderId;
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	/**
	 * The end is inclusive: currentPos 100 and endPos 199 leave 100 bytes.
	 */
	public long getRemainingLength()
	{
		return range.getEndPos() - range.getCurrentPos() + 1;
	}

	public void setForceNoRange(boolean forceNoRange)
	{
		this.forceNoRange = forceNoRange;
	}

	@Override
	public String getUrl()
	{
		return request.getUrl();
	}

	public String getLastError()
	{
		return lastError;
	}

	/**
	 * Records the worker thread and names it after the downloader id. Because execute is
	 * synchronized, a second start waits until the first run ends.
	 */
	public void startAsync()
	{
		new Thread()
        {
			@Override
			public void run()
            {
				workerThread = Thread.currentThread();
				workerThread.setName("downloader:" + downloaderId);
                execute();
			}
		}.start();
	}

	public String getCurrentUrl()
	{
		return currentUrl;
	}

	/**
	 * Priority depends on whether the task is in the foreground. stopRequested is cleared here, so
	 * only a stop that arrives after this point takes effect.
	 */
	protected void prepare()
	{
           if(task.isForeground())
			Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
           else
               Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		setForceNoRange(false);
		status = 0;
		stopRequested = false;
	}

	@Override
	public synchronized void execute()
	{
		runDownload();
	}

	void notifyDownloading()
	{
		setAction((byte) 3);
		status = 0;
		notifyChanged();
	}

	void notifyConnecting()
	{
		setAction((byte) 1);
		status = 0;
		notifyChanged();
	}

	/**
	 * Every failure path in this class reports through action 5, with the reason held in status.
	 */
	void notifyFailed(int statusCode)
	{
		status = statusCode;
		setAction((byte) 5);
		notifyChanged();
	}

	/**
	 * A read counts as slow when it took over 3000 ms, or when more than 3 reads over 1000 ms have
	 * built up. Example: after four 1500 ms reads, recordSpendTime has raised the count to 4, and
	 * isSlow sees 4 > 3.
	 */
	private boolean isSlow(long spendTime){
        boolean previousSlow = slowResponseCount > 3;
        boolean nowSlow = spendTime > 3 * 1000;
        boolean slow = previousSlow || nowSlow;
        if (slow){
            slowResponseCount = 0;
        }
        return slow;
    }

    private void recordSpendTime(long spendTime){
        if (spendTime > 1000) {
            Logger.log("ZHTAG", "spendTime : " + spendTime + ", downloaderId : " + getDownloaderId()
                    +", mAboveTimes : " + slowResponseCount);
            slowResponseCount++;
        }
    }

	/**
	 * Returns true to end runDownload and false to make it reconnect. In the false case the range
	 * keeps the data already added, so the next Range header starts from the new position.
	 */
	boolean handleSuccess(HttpResponse responseMessage)
	{
		Logger.log("HttpDownloader",this+":download data arrival");
		Logger.log("HttpDownloader","Download Task 200");
		Logger.log("HttpDownloader","content-type: "+responseMessage.getContentType().getType()+"/"+ responseMessage.getContentType().getSubType());
		Logger.log("HttpDownloader","content-disposition: "+responseMessage.getContentDisposition());
		// Resets the per-response timing fields and byte counter before anything else is logged.
		parseContentRange(responseMessage);


		if(resuming)
		{
			if(rangeUnsupported)
			{
				appendLog(errCodeResumeNoRange);
				// rangeUnsupported can only be true here if an earlier 403 round set it while
				// resuming. The task learns about it before it decides on the resumed response.
				task.setRangeUnsupported(true);
			}
			if(cancelled)
			{
				appendLog(errCodeRunning);
				reportTiming();
				return true;
			}
            String currentUrl = getUrl();
		    resumeOk = true;
			// Wait for the task to handle the resumed response
			synchronized(waitLock)
			{
				task.onResumeResponse(task.getTaskId(),currentUrl, responseMessage);
				try
				{
					waitLock.wait();
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			if(!resumeOk)
			{
				closeQuietly();
				reportTiming();
				return true;
			}
			else
			{
				Logger.log("ZHTAG", "recover to download.");

			}
		}
		else
		{
			String original = task.getEtag();
			String current = responseMessage.getEtag();
			Logger.log("HttpDownloader","original etag:"+original+"new etag:"+current);

			// Restarts only when both ETags are present and differ. It then stores the new one and
			// ends with status 8 through onEtagChanged.
			if (!TextUtils.isEmpty(original) && !TextUtils.isEmpty(current) && !original.equals(current))
			{
                task.setEtag(current, true);

                Logger.log("ZHTAG", "etag changed.");

                closeQuietly();
                onEtagChanged();
				reportTiming();
				return true;
			}
		}

		try
		{
            ResponseStream stream = responseMessage.getInputStream();

            // A missing stream returns false, so runDownload tries again.
            if(stream == null)//stream 不应该为空
            {
                reportTiming();
                return false;
            }

			task.setStatus((byte) 2);

            boolean finished = false;
            // Starts at one full block and shrinks near the end of a bounded range, so the last
            // read asks only for what is left.
            int contentLength = BufferPool.DownloadBlock.blockSize;

            appendLog(errCodeStart);
			while(true)
			{
				if(cancelled)
				{
					appendLog(errCodeRunning);
					closeQuietly();
					reportTiming();
					return true;
				}
				if (stopRequested)
				{
					closeQuietly();
					break;
				}
				BufferPool.DownloadBlock block;
				// Polls BufferPool.obtainBlock without pausing until a block is free. A stop
				// request is the only other way out, and it leaves block null.
				for (block = BufferPool.obtainBlock(); block == null; block = BufferPool.obtainBlock())
				{
					if (stopRequested)
					{
						closeQuietly();
						break;
					}
				}
				if (block == null)
				{
					break;
				}
				block.rangeId = range.id;

				if (stopRequested)
				{
					closeQuietly();
					BufferPool.recycleBlock(block);
					break;
				}

                long currentTime = System.currentTimeMillis();
				int len;
				try
				{
					// Fills block.buffer from offset block.size, up to contentLength bytes.
					// Passing this makes onBytesRead count progress as bytes arrive.
					len = stream.read(block.buffer, block.size, contentLength ,this);
				}
				catch (IOException e)
				{
					// Returns the block to the pool before rethrowing, so it is not lost when the
					// read fails.
					BufferPool.recycleBlock(block);
					throw e;
				}
                long spendTime = System.currentTimeMillis() -  currentTime ;
                recordSpendTime(spendTime);
                // Unless a proxy is in use, up to 3 times a slow read drops this connection.
                // Clearing the redirect URL makes the next round request task.getUrl() again.
                if (!useProxy && isSlow(spendTime) && rechooseUrlCount < 3) {
                    rechooseUrlCount++;
                    Logger.log("ZHTAG", "rechoose url in downloading, downloaderId : " + getDownloaderId());
                    BufferPool.recycleBlock(block);
                    closeQuietly();
                    task.setRedirectUrl(null);
                    return false;
                }

				// A negative length means end of stream. If a bounded range is still short,
				// "cry(current|target)" goes into the timing log before the loop ends.
				if(len < 0)
				{
					if(range.getCurrentPos()< range.getEndPos() && range.getEndPos() != -1)
					{
						timingLog += ",cry(" + range.getCurrentPos() + "|" + range.getTargetEnd() + ")";
					}
					closeQuietly();
					BufferPool.recycleBlock(block);
					break;
				}


				//用读取到的数据覆换先前请求的数据
				block.size = len;
				// Records the task id, the downloader id and the range position for the block.
				block.record(task.getTaskId(), downloaderId, range.getCurrentPos());
				if (stopRequested)
				{
					closeQuietly();
					BufferPool.recycleBlock(block);
					break;
				}

				if (range.getEndPos() != -1)
				{
					// Trims bytes past the inclusive end. Example: currentPos 900, endPos 999 and
					// len 150 give an overflow of 50, so only 100 bytes count and finished is set.
					if (range.getCurrentPos() + len > range.getEndPos() + 1)
					{
						finished = true;
						int overflow = (int) (range.getCurrentPos() + len - range.getEndPos() - 1);
						len -= overflow;
					}

					getRange().getBufferPool().put(block);
					range.addDownloadedSize(len);
					long remaining = range.getEndPos() - range.getCurrentPos() + 1;
					// Example: 300 bytes left, less than a block, makes the next read request 300.
					if (remaining > 0 && remaining < BufferPool.DownloadBlock.blockSize)
					{
						contentLength = (int) remaining;
					}
				} else
				{
					// An open-ended range (endPos -1) always asks for a full block and ends only
					// on end of stream.
					contentLength = BufferPool.DownloadBlock.blockSize;
					getRange().getBufferPool().put(block);
					range.addDownloadedSize(len);
				}

				// Stops once the position has moved past the inclusive end.
				if(range.getCurrentPos()>range.getEndPos()&& range.getEndPos() != -1)
				{
					closeQuietly();
					break;
				}

				if(finished)
				{
					closeQuietly();
					break;
				}

				// Only logged here; the check at the top of the loop then returns.
				if(cancelled)
				{
					appendLog(errCodeRunning);
				}
			}
			Logger.log("ZHTAG", "downloader run finish, " + getDownloaderId());
			stream.close();
		}
		catch (IOException ioe)
		{
			if(cancelled)
			{
				appendLog(errCodeRunning);
				reportTiming();
				return true;
			}

			lastError = ioe.toString();
			// Socket timeouts and SocketExceptions reconnect at once while the network is up and
			// retries remain. retryCount is not increased on this path.
			boolean eof = ioe instanceof SocketTimeoutException || ioe instanceof SocketException;

			if (eof && Apn.isNetworkConnected() && retryCount < maxRetries)
			{
				appendLog(errCodeEofFail);
				reportTiming();
				return false;
			}
			else
			{
				status = 3;
			}
			// A read error whose text contains "unexpected" counts one retry and waits the doubled
			// backoff before reconnecting.
			if (ioe instanceof IOException && status == 3
					&& Apn.isNetworkConnected() && lastError.contains("unexpected")
					&& retryCount < maxRetries)
			{
				appendLog(errCodeEofRetry);
				retryCount++;
				try
				{
					Thread.sleep(nextRetryInterval());
				}
				catch (InterruptedException ex)
				{
					Logger.log("HttpDownloader", "Interrupted while sleeping to retry - " + ex);
				}
				lastError = "";
				if(stopRequested)
				{
					closeQuietly();
					onStopped();
					reportTiming();
					return true;
				}
				appendLog(errCodeUnexpectedRetried);
				reportTiming();
				return false;
			}
			// With no network, it waits retryDelay up to 2 times before reconnecting.
			if (!Apn.isNetworkConnected() && authRetryCount < 2)
			{
				appendLog(errCodeNoNetRetry);
				authRetryCount++;
				try
				{
					Thread.sleep(retryDelay);
				}
				catch (InterruptedException ex)
				{
					Logger.log("HttpDownloader", "Interrupted while sleeping to retry - " + ex);
				}
				if(stopRequested)
				{
					closeQuietly();
					onStopped();
					reportTiming();
					return true;
				}
				reportTiming();
				return false;
			}
			// Maps the exception type to a status code. Any other IOException keeps status 3.
			closeQuietly();
			if(ioe instanceof SocketTimeoutException)
            {
				status = 39;
            }
			else if(ioe instanceof ConnectException)
            {
				status = 36;
            }
			else if(ioe instanceof ConnectTimeoutException)
            {
				status = 37;
            }
			else if(ioe instanceof PortUnreachableException
                    || ioe instanceof NoRouteToHostException)
            {
				status = 40;
            }
			else if(ioe instanceof UnknownHostException)
            {
				status = 34;
            }
			else if(ioe instanceof MalformedURLException)
            {
				status = 35;
            }
			setAction((byte) 5);
			appendLog(errCodeNoNetFail);
			notifyChanged();
			reportTiming();
			return true;
		}

        // Reached when the read loop ends without returning, and every branch returns true. A task
        // without range download resets the downloaded size to 0 and fails with 27, while a range
        // task sets forceNoRange and reports downloading.
        boolean rc=false;
		if(stopRequested)
		{
			closeQuietly();
			onStopped();
			reportTiming();
			rc = true;
		}
		else if(!task.isRangeDownload())
		{
			appendLog(errCodeComplete);
			closeQuietly();
			range.setDownloadedSize(0);
			notifyFailed(27);
			reportTiming();
			rc = true;
		}
		else
		{
			appendLog(errCodeCancelByUser);
			setForceNoRange(true);
			reportTiming();
			notifyDownloading();
			rc = true;
		}

		return rc;

	}

	/**
	 * Appends the bytes read this round and stores the log on the task under this downloader's id.
	 */
	void reportTiming()
	{
		timingLog += "," + bytesThisRound;

		task.recordDownloaderLog(getDownloaderId(), timingLog);
		Logger.log("HttpDownloader", getDownloaderId() + " " + timingLog);
	}

	/**
	 * Resolves Location against the current URL and normalizes it. If that gives an empty string
	 * or the old URL, the raw Location is used instead. The result becomes the task's redirect
	 * URL, which the next round of runDownload requests. It always returns false. redirectCount
	 * grows even when Location is empty, so the ninth redirect response pushes it to 9 and the
	 * loop fails.
	 */
	boolean handleRedirect(HttpResponse responseMessage)
	{
		boolean done = false;
		appendLog(errCodeRedirect);
		String redirectUrl = responseMessage.getLocation();
		if (!TextUtils.isEmpty(redirectUrl))
		{
			String oldUrl = request.getUrl();
			Logger.log("HttpDownloader","Download Task request old url:"+oldUrl);
			String newUrl = StringUtils.normalizeUrl(UrlUtils.resolve(oldUrl, redirectUrl));
			String oldUrlNormalized = StringUtils.normalizeUrl(oldUrl);

			if (!TextUtils.isEmpty(newUrl) && !newUrl.equalsIgnoreCase(oldUrlNormalized))
				request.setUrl(newUrl);
			else
				request.setUrl(redirectUrl);

			Logger.log("HttpDownloader","Download Task 302"
					+",location:"+redirectUrl);
			Logger.log("HttpDownloader","Download Task request new url:"+request.getUrl());
			currentUrl = request.getUrl();
			task.setRedirectUrl(currentUrl);
		}
		redirectCount++;

		return done;
	}

	boolean handleErrorStatus(HttpResponse responseMessage)
	{
		int statusCode = responseMessage.getStatusCode();
        // If the task offers a different switch URL, it is set and the redirect URL cleared. A 403
        // then retries at once and marks the range as unsupported when resuming.
        String newUrl = task.getSwitchUrl();
        String currentUrl = request.getUrl();
        if (!TextUtils.isEmpty(newUrl) && !newUrl.equalsIgnoreCase(currentUrl)){
            appendLog(errCodeUrlChanged);
            request.setUrl(newUrl);
            task.setRedirectUrl(null);
            if (statusCode == 403)
            {
                if(resuming && !rangeUnsupported)
                {
                    rangeUnsupported =  true;
                }
                redirectCount = 0;
                return false;
            }
        }

		// A 416 on a first request that went through a redirect URL drops that URL and stops with
		// status 18.
		if (statusCode == 416 && !resuming)
		{
			if(!TextUtils.isEmpty(task.getRedirectUrl()))
			{
				closeQuietly();
				task.setRedirectUrl(null);
				status = 18;
				onStopped();
				return true;
			}

			long expectedLength = task.getContentLength();
			// Example: content length 1000 and endPos 1000 give a new endPos of 999, and the
			// request is retried.
			if (expectedLength > 0 && range.getEndPos() >= expectedLength)
			{
				// Try again and request one less byte than the last time
				range.setEndPos(expectedLength -1);
				appendLog(errCodeRangeEnd);
				return false;
			}
			else
			{
				// An already complete range is not an error: it sets forceNoRange and reports
				// downloading with status 0. Otherwise it fails with 6.
				if (range.isComplete())
				{
					setForceNoRange(true);
					setAction((byte) 3);
					status = 0;
				}
				else
				{
                    Logger.log("HttpDownloader",
                            "status code:" + statusCode);

                    status = 6;
					setAction((byte) 5);
				}
				
				appendLog(errCodeRangeInvalid);
				appendLog("-" + rangeHeader);
			}
		}
		else if ((statusCode == 403
				|| statusCode == 416
				|| statusCode == 406)
				&& resuming)
		{
			status = 10;
			setAction((byte) 5);
			appendLog(errCodeRangeRefused);
		}
		else
		{
			// A 202 retries at once without counting a retry.
			if (statusCode == 202)
			{
				appendLog(errCodeAccepted);
				return false;
			}

			// Sleeps for getRetryAfter as milliseconds when it is positive and otherwise for the
			// doubled backoff. sleepForRetry counts the retry.
			if (retryCount < maxRetries &&
					(statusCode == 503))
			{
				appendLog(errCodeBusyRetry);
				long retryAfter = responseMessage.getRetryAfter();
				sleepForRetry(retryAfter > 0 ? retryAfter : nextRetryInterval());

				if(stopRequested)
				{
					closeQuietly();
					onStopped();
					return true;
				}
				appendLog(errCodeBusyWait);
				return false;
			}
			else if (retryCount < maxRetries && (statusCode == 408 || statusCode == 504 ||
					statusCode == 502 || statusCode == 408))
			{
				appendLog(errCodeExceptionRetry);
                sleepForRetry(nextRetryInterval());

				if(stopRequested)
				{
					closeQuietly();
					onStopped();
				 	return true;
				}
				Logger.log("HttpDownloader", "reset read timeout to 300000");
				appendLog(errCodeReadTimeout);
				return false;
			}
			else if (task.getContentLength() <= 0 && !rangeUnsupported && statusCode != 410)
			{
                rangeUnsupported = true;
                appendLog(errCodeNoRangeRetry);
                return false;
			}
			else
			{
				Logger.log("HttpDownloader","status code:"+statusCode);
				status = 43;
				setAction((byte) 5);
				appendLog(errCodeStatusFail);
				appendLog("(" + statusCode + ")");
			}

		}
		// Make sure we close the connection
		closeQuietly();
		notifyChanged();
		return true;
	}

    /**
     * Returns true to end runDownload. A stop or a cancel always ends it, and retries return
     * false.
     */
    boolean handleException(Exception e)
    {
        if(cancelled)
        {
            return true;
        }
        lastError = e.toString();
        if (stopRequested)
        {
            closeQuietly();
            onStopped();
        }
        else
        {
            Logger.log("HttpDownloader",
					"Download task " + retryCount + " failed - " + e);
            // Retries unless the retries are used up, or the task fails on timeouts and this is a
            // timeout.
            if (retryCount < maxRetries && (!task.failOnTimeout() || !(e instanceof SocketTimeoutException)))
            {
                appendLog(errCodeUnexpectedRetry);
                sleepForRetry(nextRetryInterval());
                if (stopRequested)
                {
                    closeQuietly();
                    onStopped();
                }
                else
                {
                    if (Apn.isNetworkConnected())
                    {
                        String newUrl = task.getSwitchUrl();
                        String currentUrl = request.getUrl();
                        // A new switch URL resets redirectCount and retries against it.
                        if (!TextUtils.isEmpty(newUrl) && !newUrl.equalsIgnoreCase(currentUrl))
                        {
                            appendLog(errCodeUrlChangedRetry);
                            request.setUrl(newUrl);
                            task.setRedirectUrl(null);
                            redirectCount = 0;
                            return false;
                        }
                        if (task.isNoRange() && retryCount == 1 && e instanceof SocketTimeoutException)
                        {
                            Logger.log("HttpDownloader", "reset read timeout to 100000");
                        }
                    }
                    appendLog(errCodeLocalRetry);
                    return false;
                }
            }
            else
            {
            	// When retries are exhausted while resuming with the network up, it fails once
            	// with status 44 and sets rangeRetried.
            	if(resuming && Apn.isNetworkConnected() && !task.isNoRange() && !rangeRetried)
            	{
            		status = 44;
                    rangeRetried=true;
                    appendLog(errCodeUnexpectedFail);
            	}
            	else
            	{
					// Allows one more retry than the main path (retryCount <= maxRetries), but
					// only for "unexpected" IOExceptions.
					if (e instanceof IOException && Apn.isNetworkConnected()
							&& lastError.contains("unexpected") && retryCount <= maxRetries) {
						appendLog(errCodeStartFail);
						retryCount++;
						try {
							Thread.sleep(nextRetryInterval());
						} catch (InterruptedException ex) {
							Logger.log("HttpDownloader",
									"Interrupted while sleeping to retry - " + ex);
						}
						lastError = "";
						if (stopRequested) {
							closeQuietly();
							onStopped();

							return true;
						}
						appendLog(errCodeUnexpectedWait);

						return false;
					} else if (!Apn.isNetworkConnected() && authRetryCount < 2) {
						authRetryCount++;
						try {
							Thread.sleep(2000);
						} catch (InterruptedException ex) {
							Logger.log("HttpDownloader",
									"Interrupted while sleeping to retry - " + ex);
						}
						if (stopRequested) {
							closeQuietly();
							onStopped();
							return true;
						}
						appendLog(errCodeEofWait);
						return false;
					}
					appendLog(errCodeExceptionFail);
                    status = 42;
                    if (e instanceof SocketTimeoutException) {
                        status = 39;
                    } else if (e instanceof ConnectException) {
                        status = 36;
                    } else if (e instanceof ConnectTimeoutException) {
                        status = 37;
                    } else if (e instanceof PortUnreachableException
                            || e instanceof NoRouteToHostException) {
                        status = 40;
                    } else if (e instanceof UnknownHostException) {
                        status = 34;
                    } else if (e instanceof MalformedURLException) {
                        status = 35;
                    }
                }
                closeQuietly();

                // With no network, the task is marked as waiting and handed to the scheduler
                // instead of being reported as failed.
                if (!Apn.isNetworkConnected() && !task.isWaitingForNetwork()) {
                    task.setWaitingForNetwork(true, true);
                    DownloadTask.scheduler.enqueue(task);
                }else{
                    setAction((byte) 5);
                }
                notifyChanged();
                return true;
            }
        }

        return true;
    }

	/**
	 * Drives the request loop until a handler, a limit, a stop or an Error ends it. Each round
	 * starts from a fresh client and reads the URL again from the task.
	 */
	protected void runDownload()
    {
	    Logger.log("ZHTAG", "downloader begin run, downloaderId is " + getDownloaderId());
    	startTime = System.currentTimeMillis();
		if (task == null)
			return;

		
		logPrefix = downloaderId + "/";
		// A complete range sends no request, sets forceNoRange and reports downloading.
		if (range.isComplete())
		{
			appendLog(errCodeFail);
			setForceNoRange(true);
			notifyDownloading();
			return;
		}

		prepare();
        notifyConnecting();
        String referer = task.getReferer();
        request.setReferer(referer);
        // A task that cannot resume restarts this range from zero.
        if(!task.isResumable())
        {
            range.setDownloadedSize(0);
        }
        retryCount = 0;
		authRetryCount = 0;
		redirectCount = 0;
		// Sets the retry limit: 5 below 50 MiB (52428800 bytes), otherwise 8. retryCount grows in
		// sleepForRetry and on unexpected-end retries, and the loop fails once it exceeds the
		// limit, unless the range was already dropped.
		if(task.getTotalSize()<50*1024*1024)
			maxRetries = 5;
		else
			maxRetries = 8;
		
		// Retries until the download finishes, fails or is stopped
		while (true)
		{
			useProxy = Apn.isProxy();
            status = 0;
			// The retry limit no longer applies once rangeUnsupported is set.
			if(retryCount > maxRetries && !rangeUnsupported) 
			{
				appendLog(errCodeMaxRetry);
                notifyFailed(17);
				return;
			}

			if(redirectCount > 8) {
                appendLog(errCodeMaxRedirect);
                notifyFailed(14);
                return;
            }
            // The task's redirect URL, when set, wins over its original URL. Handlers that set or
            // clear it take effect here.
            String backupUrl = task.getRedirectUrl();
            if(!TextUtils.isEmpty(backupUrl))
            {
                appendLog(errCodeCustomUrl);
                request.setUrl(backupUrl);
                Logger.log("HttpDownloader",
						"fileName"+task.getFileName()+",requestUrl="+backupUrl);
            }
            else
            {
                appendLog(errCodeDefaultUrl);
                request.setUrl(task.getUrl());
                Logger.log("HttpDownloader",
						"fileName"+task.getFileName()+",requestUrl="+task.getUrl());
            }
            // java.net.URL parses the URL to look for an underscore in the host and to replace
            // spaces with %20. If parsing fails, only the stack trace is printed and the URL is
            // used as it is.
            boolean bHaveUnderscoreHost = false;
            try
            {
                URL checkUrl = new URL(request.getUrl());
                String host = checkUrl.getHost();
                if (!TextUtils.isEmpty(host) && host.contains("_")) {
                    bHaveUnderscoreHost = true;
                }
                String urlFull = request.getUrl();
                if(!TextUtils.isEmpty(urlFull) && urlFull.contains(" "))
                {
                    String encodePath = urlFull.replace(" ", "%20");
                    request.setUrl(encodePath);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            hasUnderscoreHost = bHaveUnderscoreHost;

			// A host with an underscore selects the second argument 1 instead of 0.
			client = RequesterFactory.createRequester(1, (bHaveUnderscoreHost?1:0));

			client.setReadTimeout(30000);

			try 
            {
				Logger.log("HttpDownloader",
                        getDownloaderId() + " HttpDownladRange: " +
								range.getCurrentPos() +" to - "+ range.getTargetEnd());
				// Without Range, the downloaded size is reset to 0 because the body starts from
				// the first byte.
				if (shouldSkipRange() || rangeUnsupported)
                {
                    Logger.log("ZHTAG", "with no range");
                    request.removeHeader("Range");
                    range.setDownloadedSize(0);
					Logger.log("HttpDownloader",
                            "start no range request");
                }
                else 
                {
					// Examples: currentPos 500 gives "bytes=500-" for an open end, and endPos 999
					// gives "bytes=500-999".
					if(range.getEndPos()==-1)
                    {
                        rangeHeader = "bytes=" + range.getCurrentPos() + "-";
                        Logger.log("ZHTAG", rangeHeader);
                        request.addHeader("Range",rangeHeader);
                    }
					else
                    {
                        rangeHeader = "bytes=" + range.getCurrentPos() + "-" + range.getEndPos();
                        Logger.log("ZHTAG", rangeHeader);
                        request.addHeader("Range",rangeHeader);
                    }
				}
				
				if(task.isPost())
                {
					request.setMethod((byte) 1);
					request.setPostData(task.getPostData());
				}
				// From the second retry on, the task URL is sent as the referer when none was
				// given.
				if(retryCount>1)
				{
					if(TextUtils.isEmpty(referer))
                    {
						referer = task.getUrl();
                    }
					request.setReferer(referer);
				}

                Logger.log("ZHTAG", "downloader try to connect to the server, downloaderId is " + getDownloaderId());
                long startTime = System.currentTimeMillis();

                HttpResponse responseMessage = client.execute(request);
                long responseSpendTime = System.currentTimeMillis() - startTime;
                // Unless a proxy is in use, a header that takes over 1000 ms drops the redirect
                // URL and starts another round, up to 3 times. The finally block still runs on
                // continue.
                if (!useProxy && responseSpendTime > 1000 && rechooseUrlCount < 3) {
                    rechooseUrlCount++;
                    Logger.log("ZHTAG", "rechoose url when get header, responseSpendTime : " + responseSpendTime + ", downloaderId : " + getDownloaderId());
                    closeQuietly();
                    task.setRedirectUrl(null);
                    continue;
                }
                setResponse(responseMessage);
                int responseCode = responseMessage.getStatusCode();
                Logger.log("hijack","url:"+request.getUrl());
				// A 413 is only logged here; handleErrorStatus then handles it like any other
				// status.
				if (responseCode == 413)
				{
					appendLog(errCodeTooLarge);
				}

                Logger.log("ZHTAG", responseCode + ", responseTime : " + (System.currentTimeMillis() - startTime) + "ms, " + this.request.getUrl() + ", downloaderId is " + getDownloaderId());
                this.responseCode = responseCode;

				if(stopRequested) {
					closeQuietly();
					onStopped();
					return;
				}
                if(responseCode == 200 || responseCode == 206)
                {
					boolean done = handleSuccess(responseMessage);
                    if(done)
                        return;
                }
				else if(responseCode >= 300 && responseCode <= 307 )
                {
					handleRedirect(responseMessage);
				}
				else
                {
					boolean done = handleErrorStatus(responseMessage);
                    if(done)
                        return;
				}
			}
			catch (Error e) 
            {
				try 
                {
					lastError = e.toString();
					for (StackTraceElement element : e.getStackTrace())
                    {
						lastError += element.toString();
					}
				}
                catch (NullPointerException ex) {
					// ignored, the stack trace is optional
				}
				closeQuietly();
				notifyFailed(15);
				appendLog(errCodeThrowable);
				return;
			}
			catch (Exception e) 
            {
				boolean done = handleException(e);
				if(done)
				{
					return;
				}
			}
            finally
            {
                // Runs after every round, including continue and return.
                Logger.log("ZHTAG", "rundownload closeQuietly");
                closeQuietly();
            }
		}
	}

	/**
	 * Sends changes to the task unless cancelled; notifyChangedDirectly uses the superclass
	 * notification instead.
	 */
	@Override
	public void notifyChanged()
	{
		if(!cancelled)
			task.onDownloaderChanged(this);
	}

	public void notifyChangedDirectly()
	{
		super.notifyChanged();
	}

	/**
	 * Counts the retry even when the sleep is interrupted.
	 */
	void sleepForRetry(long millis)
	{
		try
        {
			Thread.sleep(millis);
		} catch (InterruptedException ex)
        {
			Logger.log("HttpDownloader", "Interrupted while sleeping to retry - " + ex);
		}
		retryCount++;
	}

	/**
	 * Groups 1 to 3 of DownloadTask.RANGE_PATTERN become start, end and total, with 0 when a group
	 * does not parse. The timing log becomes "start,end,total,taskTotal", with a marker prefix
	 * when the total differs from the task's. It becomes "NC" when the header does not match and
	 * "ND" when there is no header.
	 */
	protected void parseContentRange(HttpResponse responseMessage)
	{
		timingLog = "";
		serverTotal = 0;
		serverEnd = 0;
		serverStart = 0;
		bytesThisRound = 0;

        String rangeHeader = responseMessage.getContentRange();
		if (rangeHeader != null)
		{
			Matcher m = DownloadTask.RANGE_PATTERN.matcher(rangeHeader);
			if (m.find())
			{
				serverStart = StringUtils2.parseLong(m.group(1), 0);
				serverEnd = StringUtils2.parseLong(m.group(2), 0);
				serverTotal = StringUtils2.parseLong(m.group(3), 0);
				if (serverTotal != 0 && serverTotal != task.getTotalSize())
				{
					timingLog = "FUCK";
				}
				timingLog += serverStart + "," + serverEnd + "," + serverTotal
						+ "," + task.getTotalSize();
			}
			else
			{
				timingLog = "NC";
			}
		}
		else
		{
			timingLog = "ND";
		}

	}

	/**
	 * The hook runDownload uses to drop the Range header, which subclasses may override.
	 */
	protected boolean shouldSkipRange()
	{
		return task.isNoRange();
	}

	void onEtagChanged()
	{
		status = 8;
		setAction((byte) 5);
		Logger.log("HttpDownloader", "etag has changed!downloading from beginning again...");
		notifyChanged();
	}

	void onCancelledByUser()
	{
		appendLog(errCodeRangeRetry);
		lastError = "CancleByUser";
		status = 0;
		setAction((byte) 6);
		notifyChanged();
	}

	void onStopped()
	{
		appendLog(errCodeStopped);
		setAction((byte) 6);
		notifyChanged();
	}

	public boolean isForceNoRange()
	{
		return forceNoRange;
	}

	/**
	 * When a subclass returns true, cancel only sets stopRequested and leaves the rest to the read
	 * loop.
	 */
	public boolean skipCancel()
	{
		return false;
	}
	
	/**
	 * A second call returns at once because stopRequested is already set. Unsaved timing is
	 * flushed with a "C" suffix.
	 */
	@Override
	public void cancel()
	{
		Logger.log("HttpDownloader", "Cancel task." +  Log.getStackTraceString(new Throwable()));
		if(stopRequested)
		{
			return;
		}
		Logger.log("HttpDownloader", "Cancel task implemented.");
		stopRequested =  true;
		if(skipCancel())
		{
			return;
		}
		if(!TextUtils.isEmpty(timingLog))
		{
			timingLog += "," + bytesThisRound +"C";
			Logger.log("HttpDownloader", getDownloaderId() + " " + timingLog);
			task.recordDownloaderLog(getDownloaderId(), timingLog);
			timingLog = "";
		}
			
		// For states other than 1 and 2, it only reports the cancel.
		if(getState()!= 1 && getState()!= 2)
		{
			onCancelledByUser();
			return;
		}
		if(getState()== 1)
		{
			// cancelled is set first, so the notifyChanged inside onCancelledByUser does not reach
			// the task.
			cancelled = true;
			onCancelledByUser();
            // From KitKat on, or for underscore hosts, closing runs on a new thread, so cancel
            // returns without waiting for it. It closes inline if that thread cannot be created.
            if(DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.KITKAT || hasUnderscoreHost) {
                try
                {
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            closeQuietly();
                        }
                    }.start();
                }
                catch (OutOfMemoryError e)
                {
                    closeQuietly();
                }
            }else{
                closeQuietly();
            }
			return;
		}
		if(getState() == 2)
		{
			cancelled = true;
			onCancelledByUser();
            if(DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.KITKAT || hasUnderscoreHost) {
                try {
                    new Thread() {
                        @Override
                        public void run() {
                            closeQuietly();
                        }
                    }.start();
                } catch (OutOfMemoryError e) {
                    closeQuietly();
                }
            }else{
                closeQuietly();
            }
			return;
		}
		return;
	}

	public String getLogPrefix()
	{
		return logPrefix;
	}

	/**
	 * Codes only accumulate here; nothing in this class clears logPrefix after runDownload sets
	 * it.
	 */
	void appendLog(String str)
	{
		logPrefix += str;
	}
	/**
	 * stream.read calls this with each chunk. It adds the chunk to the round's count and reports
	 * it to the task at once.
	 */
	@Override
	public void onBytesRead(int len)
	{
		bytesThisRound += len;
		task.onProgress(task.getTaskId(), len);
	}
 
}
