/*
 * Describes how images should be decoded: a target size (ImagePrecision) and a Bitmap.Config
 * (ImageTransparency). A precision either carries explicit pixel dimensions or a fraction of the
 * screen, which its getters turn into pixels on first use and then keep. Eight synchronized
 * getters lazily build the shared combinations of the four preset precisions with the two
 * transparencies. All configs using the same preset therefore share its cached dimensions.
 */
package com.yy.mobile.image;

import android.graphics.Bitmap;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.HttpLog;
import com.yy.mobile.util.ResolutionUtils;

/**
 * Bitmap Decoding configs for image decoding.
 */
public class ImageConfig {
    /**
     * These defaults apply to the width/height constructor, which replaces only precision and
     * leaves transparency OPAQUE (RGB_565).
     */
    private ImagePrecision precision=ImagePrecision.LOW;
    private ImageTransparency transparency=ImageTransparency.OPAQUE;
    private static ImageConfig lowRgb565Config;
    private static ImageConfig mediumRgb565Config;
    private static ImageConfig lowestRgb565Config;
    private static ImageConfig fullRgb565Config;
    private static ImageConfig lowArgb8888Config;
    private static ImageConfig mediumArgb8888Config;
    private static ImageConfig lowestArgb8888Config;
    private static ImageConfig fullArgb8888Config;

    public ImageConfig(int width,int height){
        // A non-positive width or height is not kept: the scale stays 0, so the getter computes
        // and returns 0 from the screen on each call.
        precision = new ImageConfig.ImagePrecision(width,height);
    }
    public ImageConfig(ImagePrecision precision, ImageTransparency transparency){
        this.precision=precision;
        this.transparency=transparency;
    }

    public ImagePrecision getPrecision() {
        return precision;
    }

    public ImageTransparency getTransparency() {
        return transparency;
    }


    public static class ImagePrecision {
        /**
         * Preset fractions of the screen. Being static and shared, each one keeps the pixel size
         * it first computes for the life of the process.
         */
        public final static ImagePrecision FULL = new ImagePrecision(1.0f);
        public final static ImagePrecision MEDIUM = new ImagePrecision(0.5f);
        public final static ImagePrecision LOW = new ImagePrecision(0.3f);
        public final static ImagePrecision LOWEST = new ImagePrecision(0.1f);
        private float scale;
        private int width;
        private int height;

        /**
         * Dimensions start at 0 here and are filled in by the getters.
         */
        public ImagePrecision(float scale) {
            this.scale = scale;
        }
        public ImagePrecision(int width,int height ) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            // Explicit or already computed widths are returned as is. Zero means not yet known, so
            // a computed result of 0 is recomputed next time.
            if (width>0){
                return width;
            }
            try {
                int screenWidth = ResolutionUtils.getScreenWidth(BasicConfig.getInstance().getAppContext());
                // For example, a 1080-pixel screen gives 324 for LOW and 108 for LOWEST, with the
                // cast truncating the float product.
                width = (int) (screenWidth * scale);
                HttpLog.logDebug("Screen width %d", width);
            } catch (Exception e) {
                // Any failure reading the screen falls back to 300 pixels, which is then cached
                // like a real value.
                width = 300;
                HttpLog.logError(e, "Screen width error, use default");
            }
            return width;
        }

        public int getHeight() {
            if (height>0){
                return height;
            }
            try {
                int screenHeight = ResolutionUtils.getScreenHeight(BasicConfig.getInstance().getAppContext());
                HttpLog.logDebug("Screen height %d", screenHeight);
                // Same rule as getWidth, but scaled from the screen height; the debug log shows
                // the unscaled screen height.
                height = (int) (screenHeight * scale);
            } catch (Exception e) {
                height = 300;
                HttpLog.logError(e, "Screen height error, use default");
            }
            return height;
        }
    }

    public static class ImageTransparency {
        public final static ImageTransparency OPAQUE = new ImageTransparency(Bitmap.Config.RGB_565);
        public final static ImageTransparency TRANSLUCENT = new ImageTransparency(Bitmap.Config.ARGB_8888);
        /**
         * OPAQUE decodes to RGB_565 with no alpha channel, TRANSLUCENT to ARGB_8888 with one.
         */
        private Bitmap.Config config;

        public ImageTransparency(Bitmap.Config config) {
            this.config = config;
        }

        public Bitmap.Config getConfig() {
            return config;
        }
    }

    /**
     * Synchronized so concurrent first calls build a single instance; each of the eight getters
     * here follows this pattern for its pair.
     */
    public static synchronized ImageConfig getLowRgb565Config() {
        if (lowRgb565Config==null){
            lowRgb565Config = new ImageConfig(ImagePrecision.LOW, ImageTransparency.OPAQUE);
        }
        return lowRgb565Config;
    }

    public static synchronized ImageConfig getMediumRgb565Config() {
        if (mediumRgb565Config==null){
            mediumRgb565Config = new ImageConfig(ImagePrecision.MEDIUM, ImageTransparency.OPAQUE);
        }
        return mediumRgb565Config;
    }

    public static synchronized ImageConfig getLowestRgb565Config() {
        if (lowestRgb565Config==null){
            lowestRgb565Config= new ImageConfig(ImagePrecision.LOWEST, ImageTransparency.OPAQUE);
        }
        return lowestRgb565Config;
    }

    public static synchronized ImageConfig getFullRgb565Config() {
        if (fullRgb565Config == null) {
            fullRgb565Config = new ImageConfig(ImagePrecision.FULL, ImageTransparency.OPAQUE);
        }
        return fullRgb565Config;
    }

    public static synchronized ImageConfig getLowArgb8888Config() {
        if (lowArgb8888Config == null) {
            lowArgb8888Config = new ImageConfig(ImagePrecision.LOW, ImageTransparency.TRANSLUCENT);
        }
        return lowArgb8888Config;
    }

    public static synchronized ImageConfig getMediumArgb8888Config() {
        if (mediumArgb8888Config == null) {
            mediumArgb8888Config = new ImageConfig(ImagePrecision.MEDIUM, ImageTransparency.TRANSLUCENT);
        }
        return mediumArgb8888Config;
    }

    public static synchronized ImageConfig getLowestArgb8888Config() {
        if (lowestArgb8888Config == null) {
            lowestArgb8888Config = new ImageConfig(ImagePrecision.LOWEST, ImageTransparency.TRANSLUCENT);
        }
        return lowestArgb8888Config;
    }

    public static synchronized ImageConfig getFullArgb8888Config() {
        if (fullArgb8888Config == null) {
            fullArgb8888Config = new ImageConfig(ImagePrecision.FULL, ImageTransparency.TRANSLUCENT);
        }
        return fullArgb8888Config;
    }

}
