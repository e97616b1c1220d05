/*
 * Holds statistic key strings and, per instance, picks the UI shown when a download starts.
 * startDownload opens either the download sheet (mode 1) or the safe-download dialog (mode 2); for
 * any other mode it runs an MD5 check raced against a 2-second main-thread timeout. claimResult
 * lets only the first of those two paths go on into handleDetectResult. That method shows the
 * sheet after a timeout; after an answer it asks QBDownloadSheet.checkCommercialValue whether to
 * show the dialog or the sheet. The task, the pending entry, the sheet and the timedOut flag are
 * instance state shared by all these steps, so one instance follows one download at a time.
 */
package com.tencent.mtt.miniqb.download.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.utils.FileUtils;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

public class StatIds {

  public static String statAwtqb50 = "AWTQB50";
  public static String statAwtqb51 = "AWTQB51";
  public static String statAwtqb52 = "AWTQB52";
  public static String statAwtqb53 = "AWTQB53";
  public static String statAwtqb60 = "AWTQB60";
  public static String statAwtqb61 = "AWTQB61";
  public static String statAwtqb62 = "AWTQB62";
  public static String statAwtqb63 = "AWTQB63";
  public static String statAwtqb64 = "AWTQB64";
  public static String statAwtqb65 = "AWTQB65";
  public static String statAwtqb66 = "AWTQB66";
  public static String statAwtqb67 = "AWTQB67";
  public static String statAwtqb68 = "AWTQB68";
  public static String statAwtqb69 = "AWTQB69";
  public static String statAwtqb70 = "AWTQB70";
  public static String statAwtqb71 = "AWTQB71";
  public static String statAwtqb72 = "AWTQB72";
  public static String statAwtqb73 = "AWTQB73";

  public static String statArmb1 = "ARMB1";
  public static String statArmb2 = "ARMB2";
  public static String statArmb3 = "ARMB3";
  public static String statArmb4 = "ARMB4";

  // safe-download dialog: shown, install confirmed, original file chosen, dismissed
  public static String SHOW = statArmb1;
  public static String CONFIRM = statArmb2;
  public static String ORIGINAL_FILE = statArmb3;
  public static String DISMISS = statArmb4;

  // full-browser upgrade offered from the downloads list
  public static String UPDATE_STAT_POSITION = statAwtqb50;
  public static String UPDATE_STAT_SHOW = statAwtqb51;
  public static String UPDATE_STAT_CANCEL = statAwtqb52;
  public static String UPDATE_STAT_ENTRY = statAwtqb53;

  /**
   * Set when the MD5 path shows a sheet and cleared when a new check starts; a late MD5 answer is
   * ignored while it is set.
   */
  QBDownloadSheet sheet = null;
  SafeDownloadDialog dialog = null;

  public DownloadTask downloadInfo = null;

  /**
   * Snapshot of a download waiting for the MD5 decision; showDialog reads it and then clears
   * currentTask.
   */
  public class PendingDownload {

    public int type;
    public String fileName;
    public String title;
    public String source;
    public boolean needsDialog;
    public DownloadTask downloadInfo;
  }

  private Context context = null;
  /**
   * 1 selects the sheet, 2 the dialog, and any other value the MD5 check.
   */
  int mode;
  boolean md5Checked;

  PendingDownload currentTask;

  public StatIds(Context context1) {
    context = context1;
  }

  public void startPartnerRequest(String fileName, DownloadTask info, String tag, PartnerAppManager.PartnerAppCallback callback) {
    PartnerAppManager.getInstance(context).fetchPartnerApp(fileName, info, tag, callback);
  }

  public void startDownload(int type, int mode, DownloadTask info, String version_code) {
    this.mode = mode;
    this.downloadInfo = info;
    if (this.mode == 1) {
      // The version_code argument is passed as both the referrer and the source URL of the sheet.
      showSheet(version_code, info, version_code);
    } else {


      Logger.log("ZHTAG", "startDownloadBussiness.mRealFileName:" + info.realFileName);
      Logger.log("ZHTAG", "startDownloadBussiness.fileName:" + info.fileName);

      currentTask = new PendingDownload();
      currentTask.downloadInfo = info;
      currentTask.fileName = info.fileName;
      currentTask.source = version_code;
      currentTask.title = version_code;
      currentTask.type = type;
      // False only for status 5.
      currentTask.needsDialog = info.status == 5 ? false : true;

      if (this.mode == 2) {
        if (context != null) {
          // Mode 2 shows the dialog without any MD5 check; with a null context nothing appears and
          // currentTask stays set.
          SafeDownloadDialog dialog = new SafeDownloadDialog(context, this.downloadInfo.iconUrl);
          dialog.setDownloadTask(downloadInfo);
          dialog.setFileName(TextUtils.isEmpty(currentTask.downloadInfo.realFileName) ? currentTask.fileName : currentTask.downloadInfo.realFileName);
          dialog.setVersion(currentTask.source);
          dialog.showDialog();
        }
      } else {
        // These are reset before the race starts, so a result left over from an earlier download
        // can't block this one.
        this.md5Checked = false;
        this.sheet = null;
        this.timedOut = false;

        // The timeout is scheduled before the check is issued, so even an immediate answer finds
        // it pending; claimResult decides which one wins.
        scheduleTimeout();
        DownloadSession.getInstance().checkMd5(info, new Md5ResultHandler());


      }
    }
  }

  // If the MD5 check has not answered within 2s, fall back to the download sheet.
  private void scheduleTimeout() {
    // The handler is bound to the main looper, so the timeout and the sheet it shows run on the UI
    // thread.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable() {
      public void run() {
        if (claimResult()) {
          handleDetectResult(downloadInfo, true);
        }
      }
    }, 2000);
  }

  // Atomically marks the result as taken; returns false if the other path already took it.
  private synchronized boolean claimResult() {
    if (timedOut) {
      return false;
    }
    timedOut = true;
    return true;
  }

  boolean timedOut = false;

  public class Md5ResultHandler implements DownloadSession.Md5CheckCallback {

    public void onMd5Check(DownloadSession.Md5CheckResult info) {
      Logger.log("DownloadBussiness", "++++++++MD5检测结果返回.");

      // This unsynchronized timedOut check only stops writes into the task after the race is lost;
      // the real decision is the claimResult call below.
      if (currentTask != null && !timedOut) {

        DownloadTask theTask = downloadInfo;

        // A null result or a code of -1 leaves the task unchanged but still lets the result be
        // claimed, so the flow goes on with whatever the task already had.
        if (info != null && info.code != -1) {
          theTask.packageName = info.info.packageName;
          theTask.marketPkgName = info.info.marketPkgName;
          theTask.channelUrl = info.info.channelUrl;
          theTask.backupUrl = info.info.backupUrl;
          theTask.apkFileSize = info.info.apkFileSize;
          theTask.apkType = info.info.apkType;
          theTask.apkSwitch = info.info.apkSwitch;
          theTask.iconUrl = info.info.apkIconUrl;

          // An existing version name is kept; the server's value only fills a gap.
          if (TextUtils.isEmpty(theTask.versionName) && !TextUtils.isEmpty(info.info.appVersionName)) {
            theTask.versionName = info.info.appVersionName;
          }
          // realFileName is later preferred over fileName as the name shown in the dialog and the
          // sheet.
          theTask.setRealFileName(info.info.appName);

          Logger.log("ZHTAG", "theSetDownloadInfo.setRealFileName:" + info.info.appName);
        }

        if (sheet == null && claimResult()) {
          Logger.log("DownloadBussiness", "++++++++MD5检测-未超时.");
          handleDetectResult(downloadInfo, false);
        }
      }
    }
  }


  private void showSheet(String refer, DownloadTask info, String version) {
    QBDownloadSheet sheet = new QBDownloadSheet(context, info.fileName, refer, "");

    // The sheet is built with the original name; a name derived from the URL only reaches it
    // through setFileName below.
    if (TextUtils.isEmpty(info.fileName)) {
      info.fileName = StringUtils.extractFileName(info.url, null, null);
    }
    if (!TextUtils.isEmpty(info.fileName)) {

      // The sheet gets state 0 when none of the four checks recognises the name as a valid file or
      // an APK. Otherwise it gets state 2, plus one statAwtqb62 report. With no name at all, no
      // state is set.
      if (!FileUtils.isValidFile(info.fileName, info.fileType)
          && !FileUtils.isValidFile(info.fileName, null, info.fileType)
          && !FileUtils.isApkFile(info.fileName)
          && !FileUtils.isApkFile(info.fileName, info.fileType)) {
        sheet.setDownloadState(0);
      } else {
        StatReporter.getInstance().reportAction(statAwtqb62);
        sheet.setDownloadState(2);
      }
    }
    sheet.setTask(info);
    sheet.setFileName(info.fileName);

    sheet.setSourceUrl(version);
    sheet.show(true);
  }


  /**
   * Posting moves the creation of the dialog or sheet onto the UI thread, whatever thread
   * delivered the MD5 result.
   */
  private void postDialog(final boolean useDialog, final PendingDownload info) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      public void run() {
        showDialog(useDialog, info);
      }
    });
  }

  private void showDialog(boolean useDialog, PendingDownload info) {

    Logger.log("ZHTAG", "show dialog, " + useDialog + "|" + context);

    if (context != null && info != null) {
      if (useDialog) {
        SafeDownloadDialog dialog = new SafeDownloadDialog(context, info.downloadInfo.iconUrl);
        dialog.setDownloadTask(downloadInfo);
        dialog.setFileName(TextUtils.isEmpty(info.downloadInfo.realFileName) ? info.fileName : info.downloadInfo.realFileName);
        dialog.setVersion(info.source);
        dialog.showDialog();
      } else {
        Logger.log("ZHTAG", "info.mFileName:" + info.fileName);
        Logger.log("ZHTAG", "info.mFileName:" + info.downloadInfo.realFileName);

        QBDownloadSheet sheet = new QBDownloadSheet(context, TextUtils.isEmpty(info.downloadInfo.realFileName) ? info.fileName : info.downloadInfo.realFileName, info.title, info.downloadInfo.iconUrl);
        sheet.setDownloadState(1);
        sheet.setTask(downloadInfo);
        sheet.setFileName(TextUtils.isEmpty(info.downloadInfo.realFileName) ? info.fileName : info.downloadInfo.realFileName);
        sheet.setSourceUrl(info.source);
        sheet.show(true);
        this.sheet = sheet;


      }
      // Cleared only after something was shown; with a null context the pending entry stays.
      currentTask = null;
    }
  }

  public void handleDetectResult(DownloadTask task, boolean timeout) {

    PendingDownload pending = currentTask;
    if (pending != null) {
      // The timeout path already runs on the main looper, so it calls showDialog directly instead
      // of posting.
      if (timeout) {
        Logger.log("ZHTAG", "checkCanShowBrowserDlg, 超时.");
        timedOut = true;
        showDialog(false, pending);
      } else {


        Logger.log("ZHTAG", "iconUrl:" + task.iconUrl);
        Logger.log("ZHTAG", "filename:" + task.marketPkgName);

        // Type 1 from checkCommercialValue chooses the safe-download dialog; any other value
        // chooses the download sheet, which showDialog opens in state 1.
        pending.type = QBDownloadSheet.checkCommercialValue(task);
        if (pending.type == 1) {
          Logger.log("ZHTAG", "P1 OK.");
          timedOut = true;
          postDialog(true, pending);
        } else {
          Logger.log("ZHTAG", "P1 is not OK.");
          timedOut = true;
          postDialog(false, pending);
        }
      }
    }
  }

}
