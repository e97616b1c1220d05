/*
 * Static helpers that decode bitmaps from files, byte arrays and resources at reduced size, draw
 * drawables into bitmaps and apply EXIF rotation. Each decoder first reads only the image bounds,
 * passes them with the requested size to calculateInSampleSize, and then decodes for real with
 * that sample size. calculateInSampleSize uses isTooLarge to keep each side of the result within
 * 4096 pixels, and decodeFileWithExif can finish with rotateByExif.
 */
package com.yy.dreamer.webview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import com.yy.common.Image.ImageRequest;

import java.io.File;

public class ImageUtils {
    /**
     * Starts from the smaller of the rounded height and width ratios, then grows it until the
     * decoded pixel count is at most twice the requested area. Example: a 4000x3000 source with a
     * 1000x1000 request gives ratios 4 and 3, so 3; 12,000,000 / 9 is about 1,333,333, under
     * 2,000,000, and 4000 / 2 is within 4096, so 3 is returned. Returns 1 when the source already
     * fits in both dimensions.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int srcWidth = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || srcWidth > reqWidth) {
            int heightRatio = Math.round((float)height / (float)reqHeight);
            int widthRatio = Math.round((float)srcWidth / (float)reqWidth);
            inSampleSize = heightRatio >= widthRatio?widthRatio:heightRatio;
            // Rounding can yield 0 on the axis that already fits, e.g. a source 1500 wide against
            // a request 4000 wide rounds 0.375 to 0; the floor of 1 keeps the loop from dividing
            // by zero.
            int sz = inSampleSize > 0?inSampleSize:1;

            // Grow the sample size until the pixel count and both dimensions are within limits
            float pixelCount;
            for(pixelCount = (float)(srcWidth * height); pixelCount / (float)(sz * sz) > (float)(reqWidth * reqHeight * 2) || isTooLarge(sz, srcWidth, height); ++sz) {
                ;
            }

            inSampleSize = sz;
        }

        return inSampleSize;
    }

    public static Bitmap decodeFile(String filePath, ImageRequest request) {
        return decodeFileWithExif(filePath, request, false);
    }

    /**
     * Returns null for a null or empty path, a missing file, or a decode that ran out of memory;
     * request must be non-null because its pixel format and size are read.
     */
    public static Bitmap decodeFileWithExif(String filePath, ImageRequest request, boolean needExif) {
        if (filePath != null && filePath.length() != 0) {
            File f = new File(filePath);
            if (!f.exists()) {
                return null;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = request.getPixelFormat().getConfig();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth
                // and outHeight for the sample-size calculation.
                BitmapFactory.decodeFile(f.getPath(), options);
                options.inSampleSize = calculateInSampleSize(options, request.getSize().getWidth(), request.getSize().getHeight());
                options.inJustDecodeBounds = false;

                Bitmap bitmap = null;

                try {
                    bitmap = BitmapFactory.decodeFile(f.getPath(), options);
                } catch (OutOfMemoryError e) {
                    System.gc();
                }

                // If decoding failed, rotateByExif receives null, throws inside its try and hands
                // that null straight back.
                if (needExif) {
                    bitmap = rotateByExif(filePath, bitmap);
                }

                return bitmap;
            }
        } else {
            return null;
        }
    }

    public static Bitmap decodeByteArray(byte[] data, ImageRequest request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A null request falls back to RGB_565 and leaves inSampleSize at its default, so the
        // image is decoded at full size.
        options.inPreferredConfig = request != null?request.getPixelFormat().getConfig(): Bitmap.Config.RGB_565;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (request != null && request.getSize() != null) {
            options.inSampleSize = calculateInSampleSize(options, request.getSize().getWidth(), request.getSize().getHeight());
        }

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, which createBitmap rejects, so the
        // drawable needs a positive intrinsic width and height.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        // Opacity -1 is PixelFormat.OPAQUE, so opaque drawables get RGB_565 and anything with
        // transparency gets ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != -1?Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeResourceSampled(Context context, int resId, int targetWidth, int targetHeight, ImageRequest request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = request != null?request.getPixelFormat().getConfig(): Bitmap.Config.RGB_565;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            return bitmap;
        } catch (OutOfMemoryError e) {
            System.gc();
            return bitmap;
        }
    }

    public static Bitmap decodeResource(Context context, int resourceId, ImageRequest request) {
        // request and its size must be non-null here, unlike decodeResourceSampled, which accepts
        // a null request.
        return decodeResourceSampled(context, resourceId, request.getSize().getWidth(), request.getSize().getHeight(), request);
    }

    public static boolean isTooLarge(int sz, int srcWidth, int height) {
        // Sample sizes above 2 are rounded down to a power of two before the check, as the decoder
        // does, e.g. 5 becomes 4 and 7 becomes 4.
        if (sz > 2) {
            sz = Integer.highestOneBit(sz);
        }

        return srcWidth / sz > 4096 || height / sz > 4096;
    }

    public static Bitmap rotateByExif(String filePath, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // The tag defaults to 1 when it is absent; 1 and the plain flips 2 and 4 reach the
            // default branch, so they get a zero-degree rotation.
            int orientation = exif.getAttributeInt("Orientation", 1);
            Matrix matrix = new Matrix();
            byte rotate = 0;
            int degrees;
            switch(orientation) {
                case 3:
                    degrees = 180;
                    break;
                case 5:
                    // Transpose: a quarter turn of the mirrored image.
                    matrix.postScale(-1, 1);
                    degrees = 90;
                    break;
                case 6:
                    degrees = 90;
                    break;
                case 7:
                    // Transverse: three quarter turns of the mirrored image.
                    matrix.postScale(-1, 1);
                    degrees = 270;
                    break;
                default:
                    degrees = rotate;
                    break;
                case 8:
                    degrees = 270;
            }

            matrix.postRotate((float)degrees);
            Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            return resultBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }
}
