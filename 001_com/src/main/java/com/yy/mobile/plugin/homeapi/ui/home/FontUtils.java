/*
 * Loads each bundled font from assets once, per FontType, and caches the typeface in an EnumMap.
 */
package com.yy.mobile.plugin.homeapi.ui.home;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * Typefaces of the app's own fonts (assets/fonts), loaded once; the default typeface when the
 * font file is not there.
 */
public final class FontUtils {

    public enum FontType {
        YYNumber("fonts/YYNumber.ttf");

        final String asset;

        FontType(String asset) {
            this.asset = asset;
        }
    }

    private static final Map<FontType, Typeface> CACHE = new EnumMap<>(FontType.class);

    private FontUtils() {
    }

    /**
     * Synchronized, so two threads asking for the same type do not both load the font, and the map
     * is not changed by two threads at once.
     */
    public static synchronized Typeface getTypeface(Context context, FontType type) {
        Typeface typeface = CACHE.get(type);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), type.asset);
            } catch (RuntimeException e) {
                // A missing or unreadable asset makes createFromAsset throw, so the default
                // typeface is used instead.
                typeface = Typeface.DEFAULT;
            }
            // The fallback is cached too, so a missing font is not tried again.
            CACHE.put(type, typeface);
        }
        return typeface;
    }
}
