package com.yy.small.pluginmanager.download;

/**
 * 外部模块的下载实现。
 * 
 */
public interface IPluginExternalDownloader {
	/**
	 * UpdateTask finishes only after every plugin reaches one of these callbacks. A download that
	 * calls neither keeps the update open.
	 */
	public static interface IDownloadListener {
		/**
		 * 下载成功
		 * @param file 下载后的保存本机路径
		 */
		public void onDownloadSuccess(String file);

		/**
		 * 下载失败
		 * @param error 下载错误的详细信息
		 */
		public void onDownloadError(int code, String error);
	}

	/**
	 * 下载文件。
	 * 
	 * @param downloadUrl
	 *            下载地址
	 * @param localFile
	 *            保存的本机路径
	 * @param listener
	 *            通知下载结果
     * @param arg
     *             存储了插件下载信息的对象参数
	 */
    void downloadFile(String downloadUrl, String localFile, Object arg, IDownloadListener listener);

    void downloadFileWithoutInfo(String downloadUrl, String localFile, IDownloadListener listener);

}
