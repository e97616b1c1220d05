/*
 * Saves the image under a long-pressed point of a web page into a picture subfolder of the
 * download directory. It tries, in turn, the bitmap carried in the hit result, a copy of a local
 * file or of the page's cached bytes, and finally a download through DownloadManager. savePicture
 * is the entry point and must run resolvePicUrl first, because every later step reads the picUrl
 * field it sets. Completed saves go through notifySaved, which requests a media scan, shows a
 * toast with a view action and reports a stat. When a download is queued, this object listens for
 * task events keyed by the URL and reports downloadFile, the target chosen in saveFromUrl.
 */
package com.tencent.mtt.miniqb.base.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tbscommonbasemodule.tencent.common.task.TaskExecutor;
import com.tbscommonbasemodule.tencent.common.utils.LogUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.download.business.DownloadInfo;
import com.tencent.mtt.miniqb.download.business.DownloadManager;
import com.tencent.mtt.miniqb.download.engine.core.common.file.DownloadPaths;
import com.tencent.mtt.miniqb.download.http.DownloadTask;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PictureSaveHandler implements DownloadTaskListener {
  /**
   * Source of both the picture URL and the optional in-memory bitmap; a null value makes both
   * extractors return null.
   */
  private IX5WebViewBase.HitTestResult hitResult;
  
  private Context context;
  
  private MidPageWebView page;
  
  private String picUrl;
  
  /**
   * Bound to the main looper so that notifySaved and its toast are posted there from saveFromUrl
   * and from download callbacks.
   */
  private Handler mainHandler;
  
  /**
   * Set by saveFromUrl before any copy or download and read later by posted runnables and
   * onTaskCreated; stays null if that step was never reached.
   */
  private File downloadFile;
  
  public PictureSaveHandler(Context context, IX5WebViewBase.HitTestResult hitTestResult, MidPageWebView page) {
    this.hitResult = hitTestResult;
    this.context = context;
    this.page = page;
    this.mainHandler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * The failure toast here appears only when both strategies return false. saveFromHitResult
   * returns false only when there is no usable bitmap, and saveFromUrl only when the folder path
   * is empty or the target file could not be created.
   */
  public void savePicture() {
    if (!resolvePicUrl())
      return; 
    if (!FileUtils2.hasSdcard()) {
      ToastUtils.show("请插入SD卡", 0);
      return;
    } 
    // True means the step handled the request, not that it saved anything: saveFromHitResult shows
    // its own error toasts and still returns true.
    if (saveFromHitResult()) {
      LogUtils.log("PictureDownloadHandler", "trySavePictureByHitResult complete");
      return;
    } 
    if (saveFromUrl()) {
      LogUtils.log("PictureDownloadHandler", "trySavePictureByUrl complete");
      return;
    } 
    ToastUtils.show("图片保存失败", 0);
  }
  
  private boolean saveFromHitResult() {
    Bitmap bitmap = extractBitmap(this.hitResult);
    // A missing or recycled bitmap is not an error; it hands the work to the URL path.
    if (bitmap == null || bitmap.isRecycled())
      return false; 
    if (!FileUtils2.hasSdcard()) {
      ToastUtils.show("请插入SD卡", 0);
      return true;
    } 
    String str = DownloadPaths.getDownloadDir(this.context.getApplicationContext());
    // Both strategies write into the same named subfolder of the download directory.
    String picDirPath = FileUtils2.getSubDir(str, "图片收藏").getAbsolutePath();
    if (TextUtils.isEmpty(picDirPath)) {
      ToastUtils.show("图片保存失败", 0);
      return true;
    } 
    File file = FileUtils2.createImageFile(picDirPath, this.picUrl, false);
    // Only the three listed codes produce feedback; any other code shows nothing, yet the method
    // still reports the request as handled.
    int result = FileUtils2.saveBitmap(file, bitmap);
    if (result == FileUtils2.SAVE_SUCCESS) {
      // The media-scanner broadcast makes the new file visible to gallery apps.
      this.context.getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
      showSaveToast(file);
      StatReporter.getInstance().reportAction("AWTQB86");
    } else if (result == FileUtils2.SAVE_NO_SDCARD) {
      ToastUtils.show("请插入SD卡", 0);
    } else if (result == FileUtils2.SAVE_FAILED) {
      ToastUtils.show("图片保存失败", 0);
    } 
    return true;
  }
  
  private boolean saveFromUrl() {
    String str = DownloadPaths.getDownloadDir(this.context.getApplicationContext());
    String picDirPath = FileUtils2.getSubDir(str, "图片收藏").getAbsolutePath();
    if (TextUtils.isEmpty(picDirPath))
      return false; 
    LogUtils.log("PictureDownloadHandler", ":trySavePictureByUrl:mPicUrl=" + this.picUrl);
    // Local files are copied on a background thread by saveImageAsync, which shows its own toast.
    // The stat is reported at once, before the copy finishes.
    if (FileUtils2.isLocalFile(this.picUrl)) {
      saveImageAsync(picDirPath, this.picUrl, true);
      StatReporter.getInstance().reportAction("AWTQB86");
      return true;
    } 
    // The target file is created up front; its name is reused if the image has to be downloaded.
    this.downloadFile = FileUtils2.createImageFile(picDirPath, this.picUrl, false);
    if (this.downloadFile == null)
      return false; 
    LogUtils.log("PictureDownloadHandler", ":trySavePictureByUrl:mDownloadImgFile=" + this.downloadFile);
    // Stays -1 when page is null, meaning no cached copy was tried.
    int result = -1;
    if (this.page != null) {
      // the first stream is consumed and closed by the format check, so a fresh one is fetched
      InputStream picFileStream = this.page.getCacheFile2(this.picUrl, false);
      // A null cached stream and a SharpP image are both treated as SAVE_FAILED, so a network URL
      // then falls through to the download branch.
      if (picFileStream != null && !isSharpPicture(picFileStream)) {
        result = FileUtils2.saveStream(this.downloadFile, this.page.getCacheFile2(this.picUrl, false));
      } else {
        result = FileUtils2.SAVE_FAILED;
      } 
    } 
    if (result == FileUtils2.SAVE_SUCCESS) {
      this.mainHandler.post(new Runnable() {
            public void run() {
              PictureSaveHandler.this.notifySaved(PictureSaveHandler.this.downloadFile);
            }
          });
      StatReporter.getInstance().reportAction("AWTQB86");
    } else if (result == FileUtils2.SAVE_NO_SDCARD) {
      ToastUtils.show("请插入SD卡", 0);
    } else if (result == FileUtils2.SAVE_FAILED && StringUtils.isNetworkUrl(this.picUrl)) {
      if (!TextUtils.isEmpty(picDirPath)) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.url = this.picUrl;
        downloadInfo.fileName = this.downloadFile.getName();
        downloadInfo.saveDir = picDirPath;
        downloadInfo.flags |= 0x20;
        // The download runs without a system notification; feedback comes from this class's
        // listener callbacks instead.
        downloadInfo.showNotification = false;
        DownloadManager downloadManager = DownloadManager.getInstance();
        // Registered before the task is started or resumed, so that onTaskCreated and onTaskFailed
        // for this URL reach this object.
        downloadManager.addListenerForKey(this.picUrl, this);
        // A finished task for the same URL is reused. If its file still exists, success is
        // reported immediately; if the file is gone, the task is resumed and re-added. With no
        // earlier task, a new download starts.
        DownloadTask task = downloadManager.findFinishedTask(this.picUrl);
        if (task != null) {
          String filePath = task.fileFolderPath;
          // Adds a separator only when it is missing, e.g. folder "/dl" and name "a.jpg" give
          // "/dl/a.jpg", just as "/dl/" does.
          if (filePath != null && !filePath.endsWith(File.separator))
            filePath = filePath + File.separator; 
          filePath = filePath + task.fileName;
          if (TextUtils.isEmpty(filePath)) {
            downloadManager.startTask(downloadInfo);
          } else {
            File file = new File(filePath);
            if (file.exists()) {
              notifySaved(file);
            } else {
              downloadManager.addTask(downloadManager.resumeTask(task.getTaskId()), true);
            } 
          } 
        } else {
          downloadManager.startTask(downloadInfo);
        } 
      } 
    } else {
      ToastUtils.show("图片保存失败", 0);
    } 
    return true;
  }
  
  /**
   * Returns false when the hit result has no image URL or normalizeUrl throws. The picUrl field is
   * still overwritten with the normalized value when no URL was found.
   */
  private boolean resolvePicUrl() {
    boolean resolved = true;
    String picUrl = extractPicUrl(this.hitResult);
    if (picUrl == null)
      resolved = false; 
    try {
      this.picUrl = StringUtils.normalizeUrl(picUrl);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } 
    return resolved;
  }
  
  /**
   * Only ImageAnchorData and ImageData carry a picture URL; any other data type gives null.
   */
  private String extractPicUrl(IX5WebViewBase.HitTestResult result) {
    String str = null;
    if (result != null) {
      Object obj = result.getData();
      if (obj instanceof IX5WebViewBase.HitTestResult.ImageAnchorData) {
        str = ((IX5WebViewBase.HitTestResult.ImageAnchorData)obj).mPicUrl;
      } else if (obj instanceof IX5WebViewBase.HitTestResult.ImageData) {
        str = ((IX5WebViewBase.HitTestResult.ImageData)obj).mPicUrl;
      } 
    } 
    return str;
  }
  
  /**
   * Mirrors extractPicUrl, so the bitmap and the URL always come from the same hit-result data
   * object.
   */
  private Bitmap extractBitmap(IX5WebViewBase.HitTestResult result) {
    Bitmap bitmap = null;
    if (result != null) {
      Object obj = result.getData();
      if (obj instanceof IX5WebViewBase.HitTestResult.ImageAnchorData) {
        bitmap = ((IX5WebViewBase.HitTestResult.ImageAnchorData)obj).mBmp;
      } else if (obj instanceof IX5WebViewBase.HitTestResult.ImageData) {
        bitmap = ((IX5WebViewBase.HitTestResult.ImageData)obj).mBmp;
      } 
    } 
    return bitmap;
  }
  
  /**
   * Empty arguments fail at once on the calling thread. Otherwise the copy runs on the background
   * executor, and the file name taken from the URL is passed through getUniqueFileName for
   * destPath before the file is written.
   */
  private static void saveImageAsync(final String destPath, final String url, final boolean showToast) {
    if (TextUtils.isEmpty(destPath) || TextUtils.isEmpty(url)) {
      if (showToast)
        ToastUtils.show("图片保存失败", 0); 
      return;
    } 
    TaskExecutor.getBackgroundExecutor().execute(new Runnable() {
          public void run() {
            String name = FileUtils2.getFileName(url);
            name = FileUtils2.getUniqueFileName(destPath, name);
            File file = new File(destPath, name);
            boolean result = FileUtils2.copyFile(url, file.getPath());
            if (showToast)
              if (result) {
                ToastUtils.show("图片保存在" + destPath, 0);
              } else {
                ToastUtils.show("图片保存失败", 0);
              }  
          }
        });
  }
  
  private void notifySaved(File file) {
    // A null file, which happens if onTaskCreated fires before downloadFile was set, is silently
    // ignored.
    if (file != null) {
      LogUtils.log("PictureDownloadHandler", ":showSavePicToast,file=" + file.getAbsolutePath());
      this.context.getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
      showSaveToast(file);
      StatReporter.getInstance().reportAction("AWTQB86");
    } 
  }
  
  private void showSaveToast(final File file) {
    ToastUtils.showWithAction("已保存至手机，", "点击查看", new View.OnClickListener() {
          public void onClick(View view) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setAction("android.intent.action.VIEW");
            MidPageController.setFileDataAndType(PictureSaveHandler.this.context, intent, file, "image/*");
            try {
              PictureSaveHandler.this.context.startActivity(intent);
            } catch (Exception e) {
              e.printStackTrace();
            } 
          }
        });
  }
  
  @Override
  public void onTaskCreated(DownloadEvent event) {
    // Success is reported as soon as the download task is created, not when it finishes, and it
    // always names downloadFile.
    this.mainHandler.post(new Runnable() {
          public void run() {
            PictureSaveHandler.this.notifySaved(PictureSaveHandler.this.downloadFile);
          }
        });
  }
  
  @Override
  public void onTaskRemoved(DownloadEvent event) {}
  
  @Override
  public void onTaskPaused(DownloadEvent event) {}
  
  @Override
  public void onTaskFailed(DownloadEvent event) {
    ToastUtils.show("图片保存失败", 0);
  }
  
  @Override
  public void onTaskProgress(DownloadEvent event) {}
  
  @Override
  public void onTaskResumed(DownloadEvent event) {}
  
  /**
   * Reads up to 10 bytes but checks only the first six; a read shorter than six bytes leaves zeros
   * in head, so the result is false. The stream is closed on every path, including on IOException.
   */
  public static boolean isSharpPicture(InputStream is) {
    boolean isP = false;
    if (is != null) {
      byte[] head = new byte[10];
      LogUtils.log("PictureDownloadHandler", ":isSharpP:into");
      try {
        is.read(head);
        // "SHARPP" file header
        if (head[0] == 83 && head[1] == 72 && head[2] == 65 && head[3] == 82 && head[4] == 80 && head[5] == 80) {
          isP = true;
          LogUtils.log("PictureDownloadHandler", ":isSharpP:ok");
        } 
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        try {
          is.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        } 
      } 
    } 
    return isP;
  }
}
