/*
 * Holds the settings and shared state of one bucket/file download and the single DownloadTask
 * bound to it in the constructor. init must come first: it stores the bucket and key and derives
 * the temp file path. start and resume set the state flag and pass this object to TaskCenter.
 * pause and stop only set the flag, which the running task reads between buffer writes. The task
 * thread writes progress, error codes and timing through the synchronized accessors while caller
 * threads read them, and listeners get callbacks from handleState and handleProcess.
 */
package com.yy.yycloud.bs2.downloader.impl;

import com.yy.yycloud.bs2.BS2Consts;
import com.yy.yycloud.bs2.downloader.IDownloader;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;

public class DownloaderImpl implements IDownloader {

	private String bucket;
	private String fileKey;
	private String token;
	private DownloadTask downloadTask;
	private int downloadState;
	private String downloadFile;
	/**
	 * Copy-on-write lets listeners be added or removed while a callback loop iterates, and the set
	 * rejects a listener already present.
	 */
	private Set<IDownloaderEventListener> listeners = new CopyOnWriteArraySet<IDownloaderEventListener>();
	private int errorCode = BS2Consts.RES.error;
	private String exceptionStr = "";
	/**
	 * Starting at 0 of 1 makes the percent 0 before the first progress update.
	 */
	private ProgressInfo progressInfo = new ProgressInfo(0L, 1L);
    private String path;
    private Integer retryTimes;
    private long dnsTime;
    private long requestTime;

    public DownloaderImpl() {
		this.downloadTask = new DownloadTask(this);
	}

	@Override
	public synchronized int init(String bucket, String fileKey) {
		if (bucket == null || fileKey == null)
			return BS2Consts.RES.e_param_error;

		this.bucket = bucket;
		this.fileKey = fileKey;
		DownloaderVerify tools = new DownloaderVerify();
		// The "://" prefix matters because genDownloadUrlFile hashes from that marker on, so the
		// whole "://bucket/key" string is hashed.
		String completedFileKey = "://"+this.bucket+"/"+this.fileKey;
		downloadFile = tools.genDownloadUrlFile(completedFileKey);
		return BS2Consts.RES.success;
	}

	@Override
	public synchronized String getBucket()
	{
		return this.bucket;
	}

	@Override
	public synchronized String getFileKey()
	{
		return this.fileKey;
	}

	@Override
	public synchronized int setToken(String token) {
		if (token == null)
			return BS2Consts.RES.e_param_error;

		this.token = token;
		return BS2Consts.RES.e_not_implement;
	}

	@Override
	public synchronized String getToken() {
		return this.token;
	}

	// download states: 1 = started, 2 = paused, 3 = resumed, 4 = stopped
	@Override
	public synchronized int start()
	{
		if (bucket == null)
			return BS2Consts.RES.e_param_error;

		downloadState = 1;
		return TaskCenter.getInstance().startTask(this);
	}

	@Override
	public synchronized int pause()
	{
		downloadState = 2;
		return BS2Consts.RES.success;
	}

	@Override
	public synchronized int resume()
	{
		downloadState = 3;
		return TaskCenter.getInstance().startTask(this);
	}

	@Override
	public synchronized int stop()
	{
		downloadState = 4;
		return BS2Consts.RES.success;
	}

	/**
	 * Also sets the stop state, so a running task deletes its file and ends at its next buffer
	 * check; returns error when File.delete fails, including when the file does not exist.
	 */
	@Override
	public synchronized int deleteTempFile()
	{
		this.downloadState = 4;
		File fileTemp = new File(downloadFile);
		if (!fileTemp.delete())
			return BS2Consts.RES.error;

		return BS2Consts.RES.success;
	}

	@Override
	public synchronized String getDownloadFile()
	{
		return downloadFile;
	}

	@Override
	public int addEventListener(IDownloaderEventListener l) {
		// Returns error when the same listener is added twice.
		if (listeners.add(l))
			return BS2Consts.RES.success;

		return BS2Consts.RES.error;
	}

	@Override
	public int removeEventListener(IDownloaderEventListener l) {
		if (listeners.remove(l))
			return BS2Consts.RES.success;

		return BS2Consts.RES.error;
	}

	public synchronized DownloadTask getDownloadTask() {
		return downloadTask;
	}

	public synchronized int getDownloadState() {
		return downloadState;
	}

	public void handleProcess(float percent, long readLen, long totalLen)
	{
		for (IDownloaderEventListener l: listeners)
		{
			l.onProcess(this, percent, readLen, totalLen);
		}
	}

	/**
	 * State 2 passes the temp file path to onComplete; -1 and any other unmatched state both go to
	 * onError with the given code.
	 */
	public void handleState(int state, int errorCode)
	{
		for (IDownloaderEventListener l: listeners)
		{
			switch (state) {
				case 1: {
					l.onStart(this);
					break;
				}
				case 2: {
					l.onComplete(this, downloadFile);
					break;
				}
				case -1: {
					l.onError(this, errorCode);
					break;
				}
				default:
					l.onError(this, errorCode);
			}
		}
	}

	public synchronized String getPath()
	{
		return path;
	}

	public synchronized void setPath(String path)
	{
		this.path = path;
	}

	protected synchronized void setExceptionStr(String exception) {
		this.exceptionStr = exception;
	}

	protected synchronized String getExceptionStr() {
		return this.exceptionStr;
	}

	protected synchronized void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	protected synchronized int getErrorCode() {
		return this.errorCode;
	}

	protected synchronized void setProgress(long progress, long total) {
		progressInfo.setProgress(progress);
		progressInfo.setTotal(total);
	}

	protected synchronized long getProgress() {
		return progressInfo.getProgress();
	}

	protected synchronized long getTotal() {
		return progressInfo.getTotal();
	}

	protected synchronized float getPercent() {
		return progressInfo.getPercent();
	}

	public synchronized Integer getRetryTimes()
	{
		return retryTimes;
	}

	public synchronized void setRetryTimes(Integer retryTimes)
	{
		this.retryTimes = retryTimes;
	}

	public synchronized long getDNSTime()
	{
		return dnsTime;
	}

	public synchronized void setDNSTime(long dnsTime)
	{
		this.dnsTime = dnsTime;
	}

	public synchronized long getRequestTime() { return requestTime; }

	public synchronized void setRequestTime(long requestTime) { this.requestTime = requestTime; }

}
