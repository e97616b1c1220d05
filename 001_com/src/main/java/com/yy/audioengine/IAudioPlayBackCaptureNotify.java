package com.yy.audioengine;

/**
 * Receiver of AudioPlaybackCapture's logs and of its captured 10 ms PCM chunks.
 */
public interface IAudioPlayBackCaptureNotify {
    void releaseLog(String log);

    void errorLog(String log);

    void pushAudioPlayBackCaptureData(int id, byte[] data, int sampleRate, int channels);
}
