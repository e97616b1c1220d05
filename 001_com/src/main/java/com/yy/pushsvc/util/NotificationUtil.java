/*
 * Wraps Android notification and activity-manager calls used by the push service: cancelling one
 * or all notifications, collapsing the status bar, folding a long into an int notification id,
 * checking whether the app is in the foreground or has notifications enabled, and reading the
 * payload of a clicked notification intent. Delayed display is not done here. Each
 * showNotificationDelay variant posts a message to the handler mH held by the TemplateManager
 * singleton, to be delivered after the given delay.
 */
package com.yy.pushsvc.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.yy.pushsvc.base.NoticationInfo;
import com.yy.pushsvc.template.TemplateManager;
import com.yy.sec.yyprivacysdk.lib.DisplayHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class NotificationUtil {
  private static final String TAG = "NotificationUtil";
  /**
   * Holds the last Context passed to the deprecated showNotificationDelay; each call replaces the
   * earlier one.
   */
  private static Context mContext;
  /**
   * Notification ids already scheduled by the deprecated showNotificationDelay; an id found here
   * is not scheduled again.
   */
  private static List<Integer> delayList = new ArrayList<>();

  public static void cancelNotificationAll(final Context context) {
    NotificationManager nm =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancelAll();
  }

  public static void cancleNotification(final Context context, final int orgMsgId) {
    NotificationManager nm =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancel(orgMsgId);
  }

  // Collapses the status bar via reflection; skipped on API 31 and above
  public static void collapseStatusBar(final Context context) {
    try {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        Object statusBarService = context.getSystemService("statusbar");
        Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
        Method retract = null;
        // Up to API 16 the method is named collapse, later collapsePanels; both are looked up by
        // reflection, so a missing method lands in the catch below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
          retract = statusBarManager.getMethod("collapse");
        } else {
          retract = statusBarManager.getMethod("collapsePanels");
        }
        retract.setAccessible(true);
        retract.invoke(statusBarService);
      }
    } catch (Throwable e) {
      // Every failure is logged and swallowed here, because the catch takes Throwable; callers
      // never see an exception.
      PushLog.log(TAG, "- collapseStatusBar: " + Log.getStackTraceString(e));
    }
  }

  /**
   * Folds a long into an int notification id. Values at or above Integer.MAX_VALUE are reduced
   * modulo it, so 2147483650 gives 3 and Integer.MAX_VALUE itself gives 0. Smaller values,
   * including negatives, are cast directly.
   */
  public static int createNotificationId(long tt) {
    //这部分代码是创建Notification 代码
    long lval = 0;
    if (tt >= Integer.MAX_VALUE) {
      try {
        lval = tt % Integer.MAX_VALUE;
      } catch (Exception e) {
        return (int) tt;
      }
      return (int) lval;
    }

    return (int) tt;
  }

  /**
   * Starts from background and switches to foreground only on a match, so an error thrown partway
   * through the scan still reports background; a null ActivityManager returns false, that is,
   * foreground.
   */
  public static boolean isAppIsInBackground(Context context) {
    boolean isInBackground = true;
    try {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (am == null) {
        return false;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // On Lollipop and later the app counts as foreground when any foreground-importance
        // process lists this package; a null process list leaves the result as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = DisplayHelper.getRunningAppProcesses(am);
        if (appProcesses != null) {
          for (ActivityManager.RunningAppProcessInfo appInfo : appProcesses) {
            if (appInfo != null && appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
              for (String activeProcess : appInfo.pkgList) {
                if (activeProcess.equals(context.getPackageName())) {
                  isInBackground = false;
                }
              }
            }
          }
        }
      } else {
        // Before Lollipop only the single topmost task is checked, comparing the package of its
        // top activity.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
          if (taskInfo.get(0) != null) {
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo != null && componentInfo.getPackageName().equals(context.getPackageName())) {
              isInBackground = false;
            }
          }
        }
      }
    } catch (Throwable erro) {
      PushLog.log("isAppIsInBackground,erro=" + erro);
    }
    return isInBackground;
  }

  public static boolean isNotificationEnble(Context context) {
    NotificationManagerCompat notification = NotificationManagerCompat.from(context);
    return notification.areNotificationsEnabled();
  }

  /**
   * Returns the payload extra, or an empty string when it is absent. msgid and pushid are parsed
   * only for the log line, and a non-numeric value makes Long.parseLong throw
   * NumberFormatException out of this method.
   */
  public static String parseNotificationIntent(Intent intent) {

    String payLoad = "";
    long msgId = 0;
    long pushId = 0;

    if (intent.hasExtra("payload")) {
      payLoad = intent.getStringExtra("payload");
    }

    if (intent.hasExtra("msgid")) {
      msgId = Long.parseLong(intent.getStringExtra("msgid"));
    }

    if (intent.hasExtra("pushid")) {
      pushId = Long.parseLong(intent.getStringExtra("pushid"));
    }

    PushLog.inst();
    PushLog.log(TAG + " parseNotificationIntent payload=" + payLoad + ",msgId=" + msgId + ",pushId=" + pushId);
    return payLoad;

  }

  /**
   * Posts message 1011 carrying a NoticationInfo built from id, title and text; delay is a
   * relative time in milliseconds, as sendMessageDelayed expects.
   */
  public static void showNotificationDelay(long tid, String title, String msg, long delay) {
    Message message = new Message();
    message.what = 1011;
    NoticationInfo info = new NoticationInfo(tid, title, msg);
    message.obj = info;
    TemplateManager.getInstance().mH.sendMessageDelayed(message, delay);
  }

  /**
   * Records orgMsgId and posts empty message 100 after the delay. A second call with an id already
   * in delayList posts nothing.
   */
  @Deprecated
  public static void showNotificationDelay(Context context, int orgMsgId, Notification notification, long delay) {
    mContext = context;
    if (!delayList.contains(Integer.valueOf(orgMsgId))) {
      delayList.add(Integer.valueOf(orgMsgId));
      TemplateManager.getInstance().mH.sendEmptyMessageDelayed(100, delay);
    }
  }

  /**
   * Uses the same message code 1011 as the three-argument variant, but the info also carries the
   * showToast flag, the delay and the content string.
   */
  public static void showNotificationDelay(String content, int showToast, long delay, String title, String msg, long tid) {
    Message message = new Message();
    message.what = 1011;
    NoticationInfo info = new NoticationInfo(0, showToast, delay, title, msg, content);
    message.obj = info;
    // Delay is passed as a relative delay. The info object is built with id 0.
    TemplateManager.getInstance().mH.sendMessageDelayed(message, delay);

  }

}
