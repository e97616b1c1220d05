/*
 * Wraps an injected IPluginExternalDownloader so that a target file which already exists with the
 * expected SHA-1 is reported as a success at once, on the caller's thread. Any other existing file
 * is deleted before the real download is requested.
 */
package com.yy.small.pluginmanager.download;

import com.yy.small.pluginmanager.ServerPluginInfo;
import com.yy.small.pluginmanager.file.ChecksumUtil;
import com.yy.small.pluginmanager.logging.Logging;

import java.io.File;

/**
 * 插件外部下载器，本地已有校验通过的文件时直接回调成功，否则交给外部下载实现。
 * 
 */
public class PluginExternalDownloader {
	public static final String TAG = "PluginExternalDownloader";

	private final IPluginExternalDownloader downloader;

	public PluginExternalDownloader(IPluginExternalDownloader downloader) {
		this.downloader = downloader;
	}
    /**
     * 下载插件
     *
     * @param downloadUrl 下载地址
     * @param localFile   本机保存路径
     * @param sha1        文件校验码
     * @param info        插件信息
     * @param listener    下载结果监听器
     */
    public void download(final String downloadUrl, final String localFile, final String sha1, final ServerPluginInfo info,
                         final IPluginExternalDownloader.IDownloadListener listener) {
        final File local = new File(localFile);
        //如果本地已经有了,校验完成后直接完成下载
        if (local.exists()) {
            if (checkSha1(localFile, sha1)) {
                Logging.warn(TAG, "plugin already in local : %s", localFile);
                if (listener != null) {
                    listener.onDownloadSuccess(localFile);
                }
                return;
            } else if (!local.delete()) {
                Logging.error(TAG, "delete existed download file failed: %s", localFile);
            }
        }
        if (downloader != null) {
            downloader.downloadFile(downloadUrl, localFile, info, listener);
        }
    }

	/**
	 * 校验 sha1。
	 * @param filePath 文件路径
	 * @param sha1 用于校验的 sha1
	 */
	public static boolean checkSha1(String filePath, String sha1) {
		// Compares the computed digest to the expected one with equals, so the letter case must
		// match exactly. An exception, such as an unreadable file, gives false, and a null
		// expected value also gives false.
		try {
			String fileSha1 = ChecksumUtil.sha1(filePath);
			if (fileSha1.equals(sha1)) {
				return true;
			}
		} catch (Exception e) {
			Logging.errorWithThrowable(TAG, "checksumSHA1 fail", e);
		}
		return false;
	}
}
