package com.tencent.mtt.miniqb.base.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader
{
  /**
   * Starts a new thread for each call. The callback runs on that background thread and only when
   * decoding yields a bitmap. A bad URL, a network error or undecodable data produce no call at
   * all.
   */
  public static void loadBitmap(final String imageUrl, final Object tag, final ImageCallback callback)
  {
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        URL url = null;
        try
        {
          url = new URL(imageUrl);
        }
        catch (MalformedURLException localMalformedURLException)
        {
          localMalformedURLException.printStackTrace();
        }
        if (url != null)
        {
          Object localObject = null;
          try
          {
            URLConnection localURLConnection = url.openConnection();
            if (localURLConnection != null)
            {
              InputStream localInputStream = localURLConnection.getInputStream();
              if (localInputStream != null) {
                try {
                  localObject = BitmapFactory.decodeStream(localInputStream);
                } finally {
                  localInputStream.close();
                }
              }
            }
          }
          catch (Throwable localThrowable)
          {
            localThrowable.printStackTrace();
          }
          if ((localObject != null) && (callback != null)) {
            callback.onLoaded((Bitmap)localObject, tag);
          }
        }
      }
    }).start();
  }
  
  public static abstract interface ImageCallback
  {
    public abstract void onLoaded(Bitmap paramBitmap, Object paramObject);
  }
}
