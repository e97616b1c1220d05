/*
 * Downloads an image from a URL on a new background thread, decodes it into a Bitmap and passes
 * it, with the caller's tag, to the callback. The callback runs on that background thread. It is
 * skipped without any signal when the URL is malformed, the connection or stream fails, or
 * decoding returns null.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader
{
  public static void loadBitmap(final String imageUrl, final Object tag, final ImageCallback callback)
  {
    // Each call starts its own thread. The calls have no queue or limit between them.
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        URL url = null;
        try
        {
          // A malformed URL leaves url null, which ends the thread before any network work.
          url = new URL(imageUrl);
        }
        catch (MalformedURLException malformedURLException)
        {
          malformedURLException.printStackTrace();
        }
        if (url != null)
        {
          Bitmap bitmap = null;
          try
          {
            URLConnection connection = url.openConnection();
            if (connection != null)
            {
              InputStream inputStream = connection.getInputStream();
              if (inputStream != null) {
                try {
                  bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                  // The stream is closed even when decoding throws. The throw is then caught below
                  // and bitmap stays null.
                  inputStream.close();
                }
              }
            }
          }
          catch (Throwable throwable)
          {
            throwable.printStackTrace();
          }
          if ((bitmap != null) && (callback != null)) {
            // The tag comes back unchanged, so a caller with several loads in flight can match
            // each bitmap to its request.
            callback.onLoaded(bitmap, tag);
          }
        }
      }
    }).start();
  }
  
  public static abstract interface ImageCallback
  {
    public abstract void onLoaded(Bitmap bitmap, Object tag);
  }
}
