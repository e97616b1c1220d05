package com.tencent.mtt.miniqb.base.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tencent.mtt.miniqb.basemodule.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Per-activity orientation requests with a one-deep stack. current is applied, and previous is
 * restored when current is released. Changes go through a Handler message.
 */
public class OrientationLocker
  implements Handler.Callback
{
  private static OrientationLocker sInstance;
  private boolean locked;
  private ArrayList<ActivityRecord> records;
  private Handler handler;
  
  private OrientationLocker()
  {
    this.locked = false;
    this.records = new ArrayList();
  }
  
  /**
   * Lazy singleton. reset drops it so the next call builds a new one.
   */
  public static OrientationLocker getInstance()
  {
    if (sInstance == null) {
      sInstance = new OrientationLocker();
    }
    return sInstance;
  }
  
  public boolean requestOrientation(Activity paramActivity, int paramInt1, int paramInt2)
  {
    pruneRecords();
    // findRecord returns a fresh record for an unknown activity, so it is stored here.
    ActivityRecord localActivityRecord = findRecord(paramActivity);
    if (localActivityRecord != null)
    {
      if (!this.records.contains(localActivityRecord)) {
        this.records.add(localActivityRecord);
      }
      OrientationState localOrientationState1 = localActivityRecord.current;
      OrientationState localOrientationState2 = localActivityRecord.previous;
      // An empty current takes the request. A current with flag 2 refuses another flag 2 request
      // and parks a lesser one in previous, replacing what was there. Otherwise current moves down
      // into previous.
      if (localOrientationState1.orientation == 0) {
        localOrientationState1.set(paramInt1, paramInt2);
      } else if (localOrientationState1.flag == 2) {
        if (paramInt2 == 2) {
          return false;
        }
        localOrientationState2.set(paramInt1, paramInt2);
      } else {
        localOrientationState2.copyFrom(localOrientationState1);
        localOrientationState1.set(paramInt1, paramInt2);
      }
      applyOrientation(paramActivity);
      return true;
    }
    return false;
  }
  
  public void releaseOrientation(Activity paramActivity, int paramInt1, int paramInt2)
  {
    ActivityRecord localActivityRecord = findRecord(paramActivity);
    if (localActivityRecord != null)
    {
      OrientationState localOrientationState1 = localActivityRecord.current;
      OrientationState localOrientationState2 = localActivityRecord.previous;
      if (localOrientationState1.orientation != 0)
      {
        // Releasing current needs a matching orientation and a flag at least as high, and previous
        // then becomes current. A match on previous with enough flag just clears it.
        if ((localOrientationState1.orientation == paramInt1) && (paramInt2 >= localOrientationState1.flag))
        {
          localOrientationState1.copyFrom(localOrientationState2);
          localOrientationState2.clear();
        }
        else if ((localOrientationState2.orientation == paramInt1) && (paramInt2 >= localOrientationState2.flag))
        {
          localOrientationState2.clear();
        }
        applyOrientation(paramActivity);
        if (localOrientationState1.orientation == 0) {
          this.records.remove(localActivityRecord);
        }
      }
    }
  }
  
  private void applyOrientation(Activity paramActivity)
  {
    ActivityRecord localActivityRecord = findRecord(paramActivity);
    if (localActivityRecord != null)
    {
      OrientationState localOrientationState = localActivityRecord.current;
      // Codes 0 and 6 post unspecified (-1). Codes 3 and 4 post portrait and landscape,
      // sensor-based from API 9 on. Code 5 keeps whichever the device shows now. Codes 7, 8, 9 and
      // 10 post the values 8, 0, 1 and -1 directly.
      if ((localOrientationState.orientation != 0) && (localOrientationState.orientation != 6)) {
        if (localOrientationState.orientation == 3) {
          postOrientation(localActivityRecord.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        } else if (localOrientationState.orientation == 4) {
          postOrientation(localActivityRecord.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        } else if (localOrientationState.orientation == 8) {
          postOrientation(localActivityRecord.activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (localOrientationState.orientation == 7) {
          postOrientation(localActivityRecord.activity, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (localOrientationState.orientation == 9) {
          postOrientation(localActivityRecord.activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (localOrientationState.orientation == 10) {
          postOrientation(localActivityRecord.activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (localOrientationState.orientation == 5)
        {
          if (DeviceUtils.isLandscape(paramActivity.getApplicationContext())) {
            postOrientation(localActivityRecord.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
          } else {
            postOrientation(localActivityRecord.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
          }
        }
      }
      else {
        postOrientation(localActivityRecord.activity, mapOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
      }
    }
  }
  
  public ActivityRecord findRecord(Activity paramActivity)
  {
    if (paramActivity != null)
    {
      Iterator localIterator = this.records.iterator();
      ActivityRecord localActivityRecord;
      do
      {
        if (!localIterator.hasNext()) {
          // Unknown activities get a new record that is not stored here.
          return new ActivityRecord(paramActivity);
        }
        localActivityRecord = (ActivityRecord)localIterator.next();
      } while (localActivityRecord.activity != paramActivity);
      return localActivityRecord;
    }
    return null;
  }
  
  private void pruneRecords()
  {
    Iterator<ActivityRecord> localIterator = this.records.iterator();
    while (localIterator.hasNext()) {
      Activity localActivity = localIterator.next().activity;
      if ((localActivity == null) || (localActivity.isFinishing())) {
        localIterator.remove();
      }
    }
  }
  
  // From API 9 on, landscape and portrait map to their sensor-based variants.
  private int mapOrientation(int paramInt)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      if (paramInt == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        paramInt = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
      } else if (paramInt == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        paramInt = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
      }
    }
    return paramInt;
  }
  
  private void postOrientation(Activity paramActivity, int paramInt)
  {
    // Nothing is posted while locked or for a finishing activity.
    if ((paramActivity == null) || (this.locked) || (paramActivity.isFinishing())) {
      return;
    }
    Message localMessage = new Message();
    localMessage.arg1 = paramInt;
    localMessage.obj = paramActivity;
    if (this.handler == null) {
      createHandler();
    }
    this.handler.sendMessage(localMessage);
  }
  
  private void createHandler()
  {
    // The Handler binds to the looper of the thread that first posts, so that thread needs one.
    this.handler = new Handler(this);
  }
  
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    int i = paramMessage.arg1;
    Activity localActivity = (Activity)paramMessage.obj;
    try
    {
      // Skips the call when the activity already has that orientation. Any exception is printed
      // and the message reported as unhandled.
      if (localActivity.getRequestedOrientation() != i) {
        localActivity.setRequestedOrientation(i);
      }
      return true;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return false;
  }
  
  public static void reset()
  {
    sInstance = null;
  }
  
  /**
   * orientation 0 means no request, and flag ranks requests against each other.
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
    
    public void set(int paramInt1, int paramInt2)
    {
      this.orientation = paramInt1;
      this.flag = paramInt2;
    }
    
    public void copyFrom(OrientationState paramOrientationState)
    {
      this.orientation = paramOrientationState.orientation;
      this.flag = paramOrientationState.flag;
    }
    
    public void clear()
    {
      this.orientation = 0;
      this.flag = 0;
    }
  }
  
  public class ActivityRecord
  {
    public Activity activity;
    public OrientationLocker.OrientationState current;
    public OrientationLocker.OrientationState previous;
    
    public ActivityRecord(Activity paramActivity)
    {
      this.activity = paramActivity;
      this.current = new OrientationLocker.OrientationState();
      this.previous = new OrientationLocker.OrientationState();
    }
  }
}
