package com.yy.mobile.richtext.media;

import android.content.Context;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Inline images in message text, written "[dyimg]URL[/dyimg]"; finds the tags, draws nothing itself.
 */
public class ImageFilter2 extends MediaFilter2 {

    private static final Pattern IMAGE_PATTERN = compileTagPattern("[dyimg]", "[/dyimg]");

    public static boolean containsImage(String text) {
        return text != null && IMAGE_PATTERN.matcher(text).find();
    }

    public static Matcher getMatcher(String text) {
        return IMAGE_PATTERN.matcher(text);
    }

    @Override
    public void apply(Context context, Spannable text, int drawable) {
        // do nothing.
    }

    @Override
    public void applyWithData(Context context, Spannable text, int drawable, Object data) {
        // do nothing.
    }
}
