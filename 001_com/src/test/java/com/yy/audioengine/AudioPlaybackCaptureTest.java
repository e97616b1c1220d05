/*
 * Drives AudioPlaybackCapture under Robolectric with no screen projection. It checks that setup
 * fails and errors reach the notify callback's errorLog, and that capture policies outside the
 * accepted set are rejected. The capture mode is a static setting, so tearDown puts it back after
 * each test.
 */
package com.yy.audioengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioPlaybackCaptureTest {

    /**
     * Collects errorLog messages in arrival order so tests can assert on the first one.
     */
    private final List<String> errors = new ArrayList<>();

    private final IAudioPlayBackCaptureNotify notify = new IAudioPlayBackCaptureNotify() {
        @Override
        public void releaseLog(String log) {
        }

        @Override
        public void errorLog(String log) {
            errors.add(log);
        }

        @Override
        public void pushAudioPlayBackCaptureData(int id, byte[] data, int sampleRate, int channels) {
        }
    };

    @After
    public void tearDown() {
        // Resets the static mode to MODE_SUPPORTEDGAMEAPP, because the first test switches it to
        // MODE_ALLSUPPORTEDAPP and the change would otherwise carry into later tests.
        AudioPlaybackCapture.setAudioPlaybackCaptureMode(AudioPlaybackCapture.MODE_SUPPORTEDGAMEAPP);
    }

    @Test
    public void withoutAScreenProjectionNothingIsCaptured() {
        AudioPlaybackCapture capture = new AudioPlaybackCapture(RuntimeEnvironment.getApplication(), notify);
        // The SDK-level check passes under the Robolectric runtime, so the failure asserted next
        // comes from the null MediaProjection, not the platform version.
        assertTrue(AudioPlaybackCapture.isSDKSupportAudioPlaybackCapture());
        assertFalse(capture.initAudioPlaybackCapture());
        assertEquals("AudioPlaybackCapture MediaProjection is null", errors.get(0));
        // Even in the all-apps mode initialization still fails, start returns -14, and stop still
        // returns true although nothing was started.
        AudioPlaybackCapture.setAudioPlaybackCaptureMode(AudioPlaybackCapture.MODE_ALLSUPPORTEDAPP);
        assertFalse(capture.initAudioPlaybackCapture());
        assertEquals(-14, capture.startAudioPlaybackCapture());
        assertTrue(capture.stopAudioPlaybackCapture());
    }

    @Test
    public void onlyTheThreeCapturePoliciesAreAccepted() {
        AudioPlaybackCapture capture = new AudioPlaybackCapture(RuntimeEnvironment.getApplication(), notify);
        assertTrue(capture.setAllowedCapturePolicy(AudioPlaybackCapture.ALLOW_CAPTURE_BY_NONE));
        // 5 is none of the accepted policies, so the call returns false and the rejected value
        // appears in the logged message.
        assertFalse(capture.setAllowedCapturePolicy(5));
        assertEquals("AudioPlaybackCapture invalid capturePolicy:5", errors.get(0));
    }
}
