/*
 * Runs one resumable HTTP download for its DownloaderImpl on a worker thread, writing into the
 * downloader's temp file and checking the result against the SHA-1 carried in the ETag header. run
 * drives up to three attempts through executeDownloadTask. Between failed attempts it resolves the
 * bucket domain and moves the URL host through the shuffled IPs, while the domain stays in the
 * Host header. executeDownloadTask checks any existing temp file with a HEAD request in
 * resumeFromFile, then sends a ranged GET whose body readBodyToFile writes from the resume offset,
 * polling the downloader's state flag between buffers. Outcomes travel as BS2Consts.RES codes,
 * with detail text stored on the downloader.
 */
package com.yy.yycloud.bs2.downloader.impl;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2Consts;
import com.yy.yycloud.bs2.conf.ConfigYYDomain;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.dns.SmartDnsResolver;
import com.yy.yycloud.bs2.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
	public static final String TMP_SURFIX = ".tmp";
	private static final String AUTHORIZATION_HEADER = "Authorization";
	private static final String HOST_HEADER = "Host";
	private static final String CONTENT_TYPE_HEADER = "Content-Type";
	private static final String ERROR_CODE_HEADER = "error-code";
	private static final String ETAG_HEADER = "ETag";
	private static final String FILENAME_HEADER = "x-bs2-filename";
	private static final String RANGE_HEADER = "Range";
	private static final String CONTENT_RANGE_HEADER = "Content-Range";
	private static final String CONTENT_LENGTH_HEADER = "Content-Length";

	private static final String METHOD_GET = "GET";
	private static final String METHOD_POST = "POST";
	private static final String METHOD_PUT = "PUT";
	private static final String METHOD_DELETE = "DELETE";

	private static final long MAX_SIZE_BYTES = 16777216;//16M
	private static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";
	private static final int DNS_RETRY_TIMES = 2;

	/**
	 * Divided by four in run, this gives the 500 ms timeout for each DNS lookup.
	 */
	private static final int SHORT_TIMEOUT_MILLIS = 2000;
	private static final int CONNECT_TIMEOUT_MILLIS = 30000;
	private static final int READ_TIMEOUT_MILLIS = 120000;
	private static final int WRITE_TIMEOUT_MILLIS = 120000;

	private static final int BUFFER_SIZE = 8192;
	/**
	 * Attempt 1 uses the domain itself; attempts 2 and 3 can use resolved IPs.
	 */
	private static final int MAX_ATTEMPTS = 3;

	private Thread downloadThread;
	/**
	 * Opened in executeDownloadTask and written and closed in readBodyToFile, so both methods
	 * share one handle per attempt.
	 */
	private RandomAccessFile fileAccess;
	private DownloaderImpl downloader;
	private String completedFile = "";
	private String downloadPath = "";
	private OkHttpClient httpClient;
	private boolean yyDomain;

	public synchronized Thread getThread() {
		return downloadThread;
	}

	public synchronized void setThread(Thread thread) {
		this.downloadThread = thread;
	}

	public DownloaderImpl getDownloader() {
		return downloader;
	}

	public void setYYDomain(boolean yyDomain) {
		this.yyDomain = yyDomain;
	}

	public DownloadTask(DownloaderImpl downloader) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
		builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
		builder.writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
		this.httpClient = builder.build();
		yyDomain = false;
		this.downloader = downloader;
	}

	@Override
	public void run()
	{
		// Recorded first so DownloaderThreadPool.stopTask can interrupt this thread while it runs.
		setThread(Thread.currentThread());
		downloader.setErrorCode(BS2Consts.RES.success);
		TaskCenter.getInstance().handleState(1, this.downloader);
		downloadPath = downloader.getDownloadFile();
		// Drops the last four characters, the length of TMP_SURFIX, to get the name without
		// ".tmp".
		completedFile = downloadPath.substring(0, downloadPath.length() - 4);
		// the domain is always sent as Host header and resolved; the URL switches between resolved IPs
		String host = downloader.getBucket() + ConfigYYDomain.getBs2DownloadDomain();
		String currentHost = host;
		List<String> iplist = new ArrayList<>();
		int errorCode = BS2Consts.RES.error;
		long start = System.currentTimeMillis();

		for (int i = 0; i < MAX_ATTEMPTS; i++) {
			String url = String.format("http://%s/%s", currentHost, downloader.getFileKey());
			downloader.setPath(url);
			downloader.setRetryTimes(i + 1);
			errorCode = executeDownloadTask(url, host, downloader.getToken());
			// These codes end the retry loop at once: success, no disk space, rejected token, and
			// a user stop or pause; timeouts, HTTP errors and failed checksums retry.
			if(errorCode == BS2Consts.RES.success || errorCode == BS2Consts.RES.e_not_enough_disk_space ||
					errorCode == BS2Consts.RES.e_token_is_invalid || errorCode == BS2Consts.RES.e_down_stop || errorCode == BS2Consts.RES.e_down_pause) {
				break;
			}
			// No DNS lookup after the final attempt, since its result would never be used.
			if (i == MAX_ATTEMPTS - 1) {
				break;
			}

			try {
				long dnsStart = System.currentTimeMillis();
				// A fresh resolver per retry, with two retries 50 ms apart.
				SmartDnsResolver resolver = new SmartDnsResolver();
				resolver.setRetryInterval(50);
				resolver.setRetryTimes(DNS_RETRY_TIMES);
				resolver.setTimeout(SHORT_TIMEOUT_MILLIS / 4);
				iplist = resolveIpList(host, resolver);
				downloader.setDNSTime(System.currentTimeMillis() - dnsStart);
			}
			catch (BS2ClientException dnsex) {
				downloader.setExceptionStr(dnsex.getMessage());
				// The next attempt still runs and its result replaces this code.
				errorCode = BS2Consts.RES.e_dns_resolve_error;
			}
			// If DNS failed, iplist keeps the previous list, which starts empty, so the URL falls
			// back to the domain.
			currentHost = selectNextHost(host, iplist, currentHost);
		}

		downloader.setErrorCode(errorCode);
		downloader.setRequestTime(System.currentTimeMillis() - start);

		// State 2 is reported on success and -1 on any other final code, together with a report of
		// the code and detail text.
		if (errorCode == BS2Consts.RES.success) {
			TaskCenter.getInstance().handleState(2, downloader);
		}
		else {
			TaskCenter.getInstance().handleState(-1, downloader);
			DownloaderReport.reportState(downloader, String.valueOf(errorCode), downloader.getExceptionStr());
		}
	}

	/**
	 * Resolver failures become BS2ClientException, and so does an empty or null result; a
	 * successful list comes back shuffled, so the IP order changes on every retry.
	 */
	private List<String> resolveIpList(String host, DnsResolver resolver) {
		try	{
			List<String> ips = resolver.resovle(host);
			if (ips != null && ips.size() != 0)
			{
				Collections.shuffle(ips);
				return ips;
			}
			else
				throw new BS2ClientException("iplist from dns resolver is empty, check implemention");

		}
		catch (BS2ClientException cex) {
			throw cex;
		}
		catch (Exception ex) {
			throw new BS2ClientException(ex.toString(), ex);
		}
	}

	/**
	 * Moves to the IP after currentHost, wrapping at the end; with [a, b, c], the domain (not in
	 * the list, index -1) gives a, a gives b, and c gives index 3, which wraps to a.
	 */
	private String selectNextHost(String host, List<String> iplist, String currentHost) {
		if (iplist != null && iplist.size() != 0)
		{
			if (iplist.size() == 1)
				return iplist.get(0);

			int index = iplist.indexOf(currentHost);
			return iplist.get(++index >= iplist.size() ? 0 : index);
		}

		return host;
	}

	/**
	 * Performs one attempt and maps every outcome to a RES code instead of throwing; a 403 yields
	 * e_token_is_invalid, which stops run's retries, while a 404 yields e_server_not_have_file,
	 * which is retried.
	 */
	public int executeDownloadTask(String url, String host, String token) {
		try {
			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.get();

			long pos = 0;
			File downloadingF = new File(downloadPath);
			// A leftover temp file means an earlier attempt or run stopped part way; its length is
			// the first guess for the resume offset.
			if (downloadingF.exists()) {
				pos = downloadingF.length();
				Object[] results = resumeFromFile(downloadingF, pos, url, token, host);
				// The HEAD check found the file already complete and verified, so no GET is
				// needed.
				if ((Boolean) results[0]) {
					return BS2Consts.RES.success;
				}
				pos = (Long) results[1];
				requestBuilder.header(RANGE_HEADER, "bytes=" + pos + "-");
			} else {
				requestBuilder.header(RANGE_HEADER, "bytes=" + 0 + "-");
				downloadingF.createNewFile();
			}
			// Mode "rwd" writes each block's content straight to storage, so the file length
			// matches the bytes received if the process dies.
			fileAccess = new RandomAccessFile(downloadingF, "rwd");
			Request request = requestBuilder.url(url)
					.header(AUTHORIZATION_HEADER, token)
					.header(HOST_HEADER, host)
					.build();

			Response response = httpClient.newCall(request).execute();
			if(response.isSuccessful()) {
				// Index 1 is the GET's Content-Length, which is the number of bytes left after the
				// Range start.
				Object[] results = getCurSize(response);
				long curSize = (Long) results[1];
				if(response.body() != null)
					return readBodyToFile(response, curSize, pos);
				else {
					downloader.setExceptionStr("Response Entity Empty:" + response.code());
					return BS2Consts.RES.e_http_server_error;
				}
			} else if(response.code() == 404) {
				response.close();
				downloader.setExceptionStr("HttpResCode:" + response.code());
				return BS2Consts.RES.e_server_not_have_file;
			} else if (response.code() == 403) {
				response.close();
				downloader.setExceptionStr("HttpResCode:" + response.code());
				return BS2Consts.RES.e_token_is_invalid;
			} else {
				response.close();
				int code = response.code();
				downloader.setExceptionStr("HttpResCode:" + code);
				return BS2Consts.RES.e_http_server_error;
			}
		} catch (NumberFormatException e) {
			downloader.setExceptionStr(Utility.getStackTrace(e));
			return BS2Consts.RES.e_http_server_error;
		} catch (ProtocolException e) {
			downloader.setExceptionStr(Utility.getStackTrace(e));
			return BS2Consts.RES.e_http_server_error;
		} catch (IOException e) {
			downloader.setExceptionStr(Utility.getStackTrace(e));
			return BS2Consts.RES.e_request_time_out;
		} catch (Exception e) {
			downloader.setExceptionStr(Utility.getStackTrace(e));
			return BS2Consts.RES.error;
		} finally {
			try {
				if (fileAccess != null)
					fileAccess.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Returns {finished, offset}. It compares the server's full size from a HEAD Content-Length
	 * with the local length. With 1,000 local bytes and 5,000 on the server, the offset stays
	 * 1,000. With 800 on the server, the file is recreated empty and the offset becomes 0. A
	 * missing header makes Long.parseLong throw NumberFormatException.
	 */
	private Object[] resumeFromFile(File downloadingF, long pos, String url, String token, String host) throws IOException {
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.head();
		Request request = requestBuilder.url(url)
				.header(AUTHORIZATION_HEADER, token)
				.header(HOST_HEADER, host)
				.build();
		Call call = httpClient.newCall(request);
		Response response = call.execute();
		long totalSize = Long.parseLong(response.headers().get(CONTENT_LENGTH_HEADER));
		if (totalSize == pos) {
			String etag = response.headers().get(ETAG_HEADER);
			// Strips the surrounding quotes from the ETag so it compares against a bare hex SHA-1.
			etag = etag.substring(1, etag.length() - 1);
			DownloaderVerify downloaderVerify = new DownloaderVerify();
			if (downloaderVerify.verifySha1(downloadPath, etag) == BS2Consts.RES.success) {
				return new Object[]{true, pos};
			}
			// Equal size but a checksum mismatch means the data is bad, so the download restarts
			// from zero.
			downloadingF.delete();
			downloadingF.createNewFile();
			pos = 0;
			downloader.setExceptionStr("GET All Length Content,But Verify Invalid!");

		}
		else if (totalSize < pos) {
			downloadingF.delete();
			downloadingF.createNewFile();
			pos = 0;
		}
		return new Object[]{false, pos};
	}

	/**
	 * Index 0 is always 0 and the caller reads only index 1; an absent Content-Length gives 0.
	 */
	protected Object[] getCurSize(Response response) {
		String contentRangeHeader = response.headers().get(CONTENT_LENGTH_HEADER);
		long curSize = 0;
		if (contentRangeHeader != null) {
			curSize = Long.parseLong(contentRangeHeader);
		}
		return new Object[]{0l, curSize};
	}

	/**
	 * Writes the body starting at offset pos and returns the checksum result. It returns early for
	 * low disk space, pause or stop.
	 */
	protected int readBodyToFile(Response response, long curSize, long pos) {
		ResponseBody resBody = response.body();
		byte responseBuffer[] = new byte[BUFFER_SIZE];
		long beginSize = pos;
		long bytesSaved = pos;
		// The full object size: resuming at 1,000 with 4,000 bytes left gives 5,000, so progress
		// continues from 20%.
		long totalSize = pos + curSize;
		float cacheProgress = 0;
		DownloaderVerify downloaderVerify = new DownloaderVerify();
		try {
			String etag = response.headers().get(ETAG_HEADER);
			etag = etag.substring(1, etag.length() - 1);
			// Only the bytes still to come (totalSize - beginSize, which equals curSize) are
			// checked against the free space in the cache directory.
			if(totalSize-beginSize >= downloaderVerify.getRomFeeBlockSize()) {
				downloader.setExceptionStr("Not Enough Disk Space!");
				return BS2Consts.RES.e_not_enough_disk_space;
			}
			InputStream inputStream = resBody.byteStream();
			if(inputStream == null) {
				throw new IOException();
			}
			// Places the write position at the resume offset so the new bytes follow the ones
			// already on disk.
			fileAccess.seek(bytesSaved);
			int byteCount;
			downloader.setProgress(bytesSaved, totalSize);
			cacheProgress = downloader.getPercent();
			while (true) {
				byteCount = inputStream.read(responseBuffer);
				if (byteCount == -1) {
					break;
				}
				// The flag is read before each write, so a pause or stop set by another thread
				// takes effect within one 8192-byte buffer.
				int downstate = downloader.getDownloadState();
				// 2 = paused, 4 = stopped
				if(downstate == 2) {
					downloader.setExceptionStr("Downloaded Pause!");
					return BS2Consts.RES.e_down_pause;
				}
				// Stop closes the file and deletes it, so the next run starts from byte 0.
				if(downstate == 4) {
					fileAccess.close();
					deleteDownloadFile();
					downloader.setExceptionStr("Downloaded Pause!");
					return BS2Consts.RES.e_down_stop;
				}
				fileAccess.write(responseBuffer, 0, byteCount);
				bytesSaved += byteCount;
				downloader.setProgress(bytesSaved, totalSize);
				float progress = downloader.getPercent();
				// Limits progress events to steps of more than 0.0001 of the total; for
				// 100,000,000 bytes that is about every 10,000 bytes, roughly every second buffer.
				if(progress-cacheProgress > 0.0001) {
					TaskCenter.getInstance().handleState(3, downloader);
					cacheProgress = progress;
				}
			}
			// Hashes the whole temp file, including bytes from earlier runs, against the ETag.
			int result = downloaderVerify.verifySha1(downloadPath, etag);
			if(result != BS2Consts.RES.success) {
				downloader.setExceptionStr("Downloaded File Verify Invalid!");
			}
			return result;
		} catch (IOException e) {
			downloader.setExceptionStr(Utility.getStackTrace(e));
			return BS2Consts.RES.e_http_server_error;
		} finally {
			try {
				resBody.close();
				fileAccess.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Always reports success, whether or not the delete worked.
	 */
	private int deleteDownloadFile()
	{
		File downloadingF = new File(downloadPath);
		downloadingF.delete();
		return BS2Consts.RES.success;
	}

}
