/*
 * Keeps, for each Activity, a two-level stack of orientation requests and applies the top one as
 * that Activity's requested orientation. requestOrientation and releaseOrientation edit a record's
 * current and previous states, then call applyOrientation. It maps the current code to an
 * ActivityInfo constant, and postOrientation sends that through a Handler whose handleMessage sets
 * it on the Activity. All records sit in one list owned by the singleton. Finishing activities are
 * pruned on each request, and a record is dropped once a release leaves its current code at 0.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tencent.mtt.miniqb.basemodule.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class OrientationLocker
  implements Handler.Callback
{
  private static OrientationLocker sInstance;
  /**
   * When true, postOrientation sends nothing. No shown code sets it.
   */
  private boolean locked;
  /**
   * Matched by Activity identity. A record enters this list only through requestOrientation.
   */
  private ArrayList<ActivityRecord> records;
  /**
   * Created lazily on the first post, so it binds to the Looper of that first calling thread.
   */
  private Handler handler;
  
  private OrientationLocker()
  {
    this.locked = false;
    this.records = new ArrayList();
  }
  
  /**
   * Lazy singleton. reset() discards it, so the next call builds one with an empty record list.
   */
  public static OrientationLocker getInstance()
  {
    if (sInstance == null) {
      sInstance = new OrientationLocker();
    }
    return sInstance;
  }
  
  public boolean requestOrientation(Activity activity, int orientation, int flag)
  {
    // Drops dead activities first, so their records cannot be matched or kept alive.
    pruneRecords();
    // findRecord returns a fresh, unlisted record for an unknown activity, which is why it is
    // added here only if absent.
    ActivityRecord record = findRecord(activity);
    if (record != null)
    {
      if (!this.records.contains(record)) {
        this.records.add(record);
      }
      OrientationState current = record.current;
      OrientationState previous = record.previous;
      // Orientation 0 means the record holds no request, so the new one simply becomes current.
      if (current.orientation == 0) {
        current.set(orientation, flag);
      } else if (current.flag == 2) {
        if (flag == 2) {
          return false;
        }
        previous.set(orientation, flag);
      } else {
        // Otherwise this is a push: the old current moves down and overwrites whatever previous
        // held, so at most two requests are remembered.
        previous.copyFrom(current);
        current.set(orientation, flag);
      }
      applyOrientation(activity);
      return true;
    }
    return false;
  }
  
  public void releaseOrientation(Activity activity, int orientation, int flag)
  {
    // For an unknown activity this is a fresh record with orientation 0, so nothing changes.
    ActivityRecord record = findRecord(activity);
    if (record != null)
    {
      OrientationState current = record.current;
      OrientationState previous = record.previous;
      if (current.orientation != 0)
      {
        // A release matches only the same code, with a flag at least as high as the stored one.
        // Example: current (4,2) is not released by (4,1).
        if ((current.orientation == orientation) && (flag >= current.flag))
        {
          // Releasing the top promotes the remembered request, or empties the record if previous
          // was clear.
          current.copyFrom(previous);
          previous.clear();
        }
        else if ((previous.orientation == orientation) && (flag >= previous.flag))
        {
          previous.clear();
        }
        // Applied before removal, so an emptied record first posts UNSPECIFIED to undo the lock.
        applyOrientation(activity);
        if (current.orientation == 0) {
          this.records.remove(record);
        }
      }
    }
  }
  
  private void applyOrientation(Activity activity)
  {
    ActivityRecord record = findRecord(activity);
    if (record != null)
    {
      OrientationState current = record.current;
      // Codes 0 and 6 both post UNSPECIFIED, which mapOrientation leaves unchanged. Codes not
      // listed in this chain post nothing and keep whatever was set last.
      if ((current.orientation != 0) && (current.orientation != 6)) {
        // Codes 3 and 4 go through mapOrientation, so on API 9 and later they become the sensor
        // variants that still allow the 180-degree flip. Codes 7, 8 and 9 post the fixed constants
        // as they are.
        if (current.orientation == 3) {
          postOrientation(record.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        } else if (current.orientation == 4) {
          postOrientation(record.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        } else if (current.orientation == 8) {
          postOrientation(record.activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (current.orientation == 7) {
          postOrientation(record.activity, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (current.orientation == 9) {
          postOrientation(record.activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (current.orientation == 10) {
          postOrientation(record.activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (current.orientation == 5)
        {
          // Code 5 freezes whichever of landscape or portrait the device is in at this moment.
          if (DeviceUtils.isLandscape(activity.getApplicationContext())) {
            postOrientation(record.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
          } else {
            postOrientation(record.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
          }
        }
      }
      else {
        postOrientation(record.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
      }
    }
  }
  
  /**
   * Linear identity search. Returns null only for a null activity; a miss yields a new record that
   * is not stored.
   */
  public ActivityRecord findRecord(Activity activity)
  {
    if (activity != null)
    {
      Iterator iterator = this.records.iterator();
      ActivityRecord record;
      do
      {
        if (!iterator.hasNext()) {
          return new ActivityRecord(activity);
        }
        record = (ActivityRecord)iterator.next();
      } while (record.activity != activity);
      return record;
    }
    return null;
  }
  
  private void pruneRecords()
  {
    Iterator<ActivityRecord> iterator = this.records.iterator();
    while (iterator.hasNext()) {
      Activity activity = iterator.next().activity;
      if ((activity == null) || (activity.isFinishing())) {
        iterator.remove();
      }
    }
  }
  
  // From API 9 on, landscape and portrait map to their sensor-based variants.
  private int mapOrientation(int orientation)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
      } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
      }
    }
    return orientation;
  }
  
  private void postOrientation(Activity activity, int orientation)
  {
    // Finishing activities are skipped here as well, because the message would reach them only
    // later.
    if ((activity == null) || (this.locked) || (activity.isFinishing())) {
      return;
    }
    Message message = new Message();
    message.arg1 = orientation;
    message.obj = activity;
    if (this.handler == null) {
      createHandler();
    }
    this.handler.sendMessage(message);
  }
  
  private void createHandler()
  {
    this.handler = new Handler(this);
  }
  
  /**
   * Runs on the handler's Looper. Reads the current value first so an equal orientation is not set
   * again.
   */
  @Override
  public boolean handleMessage(Message message)
  {
    int orientation = message.arg1;
    Activity activity = (Activity)message.obj;
    try
    {
      if (activity.getRequestedOrientation() != orientation) {
        activity.setRequestedOrientation(orientation);
      }
      return true;
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
    return false;
  }
  
  public static void reset()
  {
    // Records held by the old instance are dropped with it, and locks it applied stay on their
    // activities.
    sInstance = null;
  }
  
  /**
   * An orientation code and its flag. The pair (0, 0) is the empty state that the request and
   * release logic test for.
   */
  public class OrientationState
  {
    public int orientation;
    public int flag;
    
    public OrientationState()
    {
      this.orientation = 0;
      this.flag = 0;
    }
    
    public void set(int orientation, int flag)
    {
      this.orientation = orientation;
      this.flag = flag;
    }
    
    public void copyFrom(OrientationState other)
    {
      this.orientation = other.orientation;
      this.flag = other.flag;
    }
    
    public void clear()
    {
      this.orientation = 0;
      this.flag = 0;
    }
  }
  
  /**
   * Only the top two requests are kept per activity: current is applied, and previous is what a
   * matching release falls back to.
   */
  public class ActivityRecord
  {
    public Activity activity;
    public OrientationLocker.OrientationState current;
    public OrientationLocker.OrientationState previous;
    
    public ActivityRecord(Activity activity)
    {
      this.activity = activity;
      this.current = new OrientationLocker.OrientationState();
      this.previous = new OrientationLocker.OrientationState();
    }
  }
}
