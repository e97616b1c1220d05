package com.yy.mobile.richtext.media;

import android.content.Context;
import android.text.Spannable;

import java.util.regex.Pattern;

/**
 * A rich-text filter for media embedded in message text between a prefix tag and a suffix tag
 * (the media URL sits between them). apply turns the tagged spans of text into their display;
 * applyWithData does the same with caller data.
 */
public abstract class MediaFilter2 {

    public abstract void apply(Context context, Spannable text, int drawable);

    public abstract void applyWithData(Context context, Spannable text, int drawable, Object data);

    /** Pattern for prefix + shortest text + suffix; the tags are matched literally. */
    protected static Pattern compileTagPattern(String prefixTag, String suffixTag) {
        return Pattern.compile(Pattern.quote(prefixTag) + "(.*?)" + Pattern.quote(suffixTag));
    }

    /** Whether url is an http(s) URL with something after the scheme. */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.US);
        return (lower.startsWith("http://") && lower.length() > 7)
                || (lower.startsWith("https://") && lower.length() > 8);
    }
}
