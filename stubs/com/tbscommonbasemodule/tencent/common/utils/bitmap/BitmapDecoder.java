// Stands in for the maker's common base module bitmap decoder (com.tbscommonbasemodule, no registry
// serves it): decodes with a power-of-two sample size so the result is at least the requested size,
// then scales to it (keeping the aspect ratio when asked).
package com.tbscommonbasemodule.tencent.common.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    public static final int DEFAULT_STRATEGY = 0;

    public static Bitmap decode(byte[] data, DecodeOptions options) {
        if (data == null) return null;
        if (options == null || options.width <= 0 || options.height <= 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= options.width && bounds.outHeight / (sample * 2) >= options.height) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (b == null) return null;
        int w = options.width, h = options.height;
        if (options.keepRatio) {
            float scale = Math.min((float) w / b.getWidth(), (float) h / b.getHeight());
            w = Math.max(1, Math.round(b.getWidth() * scale));
            h = Math.max(1, Math.round(b.getHeight() * scale));
        }
        if (w == b.getWidth() && h == b.getHeight()) return b;
        Bitmap scaled = Bitmap.createScaledBitmap(b, w, h, true);
        if (scaled != b) b.recycle();
        return scaled;
    }
}
