package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.richtext.media.ImVoiceFilter2;
import com.yy.mobile.richtext.media.ImageFilter2;
import com.yy.mobile.richtext.media.MediaFilter2;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the rich-text filters (inline images, IM voice) over a text as it changes.
 */
public class DreamerRichTextManager {

    private static final DreamerRichTextManager INSTANCE = new DreamerRichTextManager();

    private final List<MediaFilter2> filters = Arrays.asList(new ImageFilter2(), new ImVoiceFilter2());

    public static DreamerRichTextManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only spannable text (as an EditText's or a TextView's editable) can carry the filters' spans.
     */
    public void parseText(Context context, CharSequence text, int maxCount, Object payload) {
        if (!(text instanceof Spannable)) {
            return;
        }
        for (MediaFilter2 filter : filters) {
            filter.applyWithData(context, (Spannable) text, maxCount, payload);
        }
    }
}
