package com.tencent.mtt.miniqb.base.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/**
 * Snapshot drawable scaled to display density. destroy gives the bitmap back to BitmapPool.
 */
public class BitmapSnapshotDrawable
  extends BitmapDrawable
  implements Releasable
{
  public BitmapSnapshotDrawable(Bitmap bitmap)
  {
    super(bitmap);
    setTargetDensity(ResourceLoader.getResources().getDisplayMetrics());
  }
  
  @Override
  public void destroy()
  {
    MidPageWebViewFrame.BitmapPool.recycle(getBitmap());
  }
}
