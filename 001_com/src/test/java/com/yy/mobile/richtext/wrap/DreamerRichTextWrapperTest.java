/*
 * Checks DreamerRichTextWrapper.setRichText. A line break is put after an inline [dyimg] image
 * when text follows it. Text with only an image, or with no image, is shown unchanged, and null
 * keeps what the TextView already shows.
 */
package com.yy.mobile.richtext.wrap;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DreamerRichTextWrapperTest {

    @Test
    public void textAfterAnInlineImageGoesOnTheNextLine() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        DreamerRichTextWrapper wrapper = new DreamerRichTextWrapper(tv, false);

        wrapper.setRichText("A[dyimg]http://h/p.png[/dyimg]B");
        // "A" + image + "B" becomes "A" + image + "\nB"; the break goes only between the closing
        // tag and the text after it.
        assertEquals("A[dyimg]http://h/p.png[/dyimg]\nB", tv.getText().toString());

        wrapper.setRichText("[dyimg]http://h/p.png[/dyimg]");
        assertEquals("[dyimg]http://h/p.png[/dyimg]", tv.getText().toString());

        wrapper.setRichText("plain");
        assertEquals("plain", tv.getText().toString());
    }

    @Test
    public void nullLeavesTheViewUntouched() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        DreamerRichTextWrapper wrapper = new DreamerRichTextWrapper(tv);
        wrapper.setRichText("kept");

        wrapper.setRichText(null);
        assertEquals("kept", tv.getText().toString());
    }
}
