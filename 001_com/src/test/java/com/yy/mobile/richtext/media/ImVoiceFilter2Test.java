/*
 * Checks how ImVoiceFilter2 reads and writes voice messages made of a leading time, a
 * [dyimg][dysnd]url[/dysnd][/dyimg] pair and any trailing text; buildRawText rebuilds the exact
 * input.
 */
package com.yy.mobile.richtext.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImVoiceFilter2Test {

    @Test
    public void voiceTagIsParsedAndBuiltBack() {
        String raw = "00:05[dyimg][dysnd]http://v.example/a.aac[/dysnd][/dyimg]tail";
        assertTrue(ImVoiceFilter2.containsVoice(raw));

        ImVoiceFilter2.ImVoiceInfo info = ImVoiceFilter2.parseVoiceInfo(raw);
        // "00:05" parses to 5 seconds, and whatever follows the closing tags becomes trailingText.
        assertEquals(5, info.seconds);
        assertEquals("http://v.example/a.aac", info.url);
        assertEquals("tail", info.trailingText);
        assertTrue(info.isUrlValid());
        assertEquals(raw, ImVoiceFilter2.buildRawText(info));
    }

    @Test
    public void textWithoutACompleteTagPairHasNoVoice() {
        assertFalse(ImVoiceFilter2.containsVoice("[dyimg][dysnd]http://v.example/a.aac"));
        assertNull(ImVoiceFilter2.parseVoiceInfo("plain"));
        assertEquals(0, ImVoiceFilter2.parseTime("no time"));
        assertFalse(new ImVoiceFilter2.ImVoiceInfo(1, "ftp://x", "", "").isUrlValid());
    }
}
