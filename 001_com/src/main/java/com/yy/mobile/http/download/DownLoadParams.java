/*
 * Carries everything one download needs: the target directory and file name, the URL, and the
 * download and unzip callbacks. It also holds flags for UI-thread callbacks, unzipping, .nomedia
 * creation and resumable downloads, plus an id, start timestamps and a state. The state is held in
 * an AtomicInteger, so reads and writes to it are atomic across threads, and its values come from
 * STATE.
 */
package com.yy.mobile.http.download;

import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.download.i.UnzipResponseErrorListener;
import com.yy.mobile.http.download.i.UnzipResponseListener;
import com.yy.mobile.http.download.utils.FileU;
import com.yy.mobile.util.DontProguardClass;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

@DontProguardClass
public class DownLoadParams {

    /**
     * 下载文件存储的 base 目录， 加上name 才是全路径
     */
    public String downloadFilePath = PATH.DOWNLOAD_PATH;

    /**
     * 下载文件存储的文件名
     */
    public String downloadFileName;

    /**
     * 下载的 URL
     */
    public String downloadUrl;

    /**
     * 下载结果请求成功回调
     */
    public ResponseListener<String> responseListener;

    /**
     * 下载进度回调
     */
    public ProgressListener progressListener;

    /**
     * 下载失败回调
     */
    public ResponseErrorListener responseErrorListener;

    /**
     * 解压结果请求成功回调
     */
    public UnzipResponseListener unzipResponseListener;


    /**
     * 解压失败回调
     */
    public UnzipResponseErrorListener unzipResponseErrorListener;

    /**
     * 回掉是否需要在 UI 线程执行
     */
    public boolean isRunOnUI;

    /**
     * 是否需要解压
     */
    public boolean isNeedUnzip = false;

    /**
     * 是否需要创建.nomedia文件
     */
    public boolean isNoMedia;

    /**
     * 是否使用分块续传功能
     */
    public boolean isUseContinueDownload = false;

    /**
     * Has no default value and stays 0 unless the caller sets it.
     */
    public int id;

    /**
     * Starts at STATE_IDLE; setState does not check that the value is one of the STATE constants.
     */
    protected AtomicInteger state = new AtomicInteger(STATE.STATE_IDLE);

    public void setState(int state) {
        this.state.set(state);
    }

    public int getState() {
        return this.state.get();
    }

    //下载开始的时间
    public long downloadTimeByStart;

    //解压开始时间
    public long unzipTimeByStart;

    public interface PATH {
        /**
         * 根目录
         */
        String ROOT_PATH = FileU.rootDir;
        /**
         * 默认下载目录
         */
        String DOWNLOAD_PATH = ROOT_PATH + File.separator + "DownloadPlugin";


    }

    public interface STATE {
        /**
         * 空闲状态
         */
        int STATE_IDLE = 0;

        /**
         * 下载中
         */
        int STATE_DOWNLOADING = 1;

        /**
         * 暂停状态
         */
        int STATE_PAUSED = 2;

        /**
         * 下载完成
         */
        int STATE_COMPLETED = 3;

        /**
         * 下载失败
         */
        int STATE_FAILED = 4;
    }
}
