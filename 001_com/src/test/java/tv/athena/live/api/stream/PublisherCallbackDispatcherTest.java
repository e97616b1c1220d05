/*
 * Tests PublisherCallbackDispatcher, which installs itself as the single publisher event handler
 * and fans each event out to every callback added to it. Callbacks record events as text in one
 * shared list, so the entry order shows both callback order and event order. The test covers a
 * callback built on AbsPublisherEventHandlerEx and one implementing PublisherEventHandlerEx
 * directly, and checks that nothing is delivered after release.
 */
package tv.athena.live.api.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tv.athena.live.api.ILiveKitChannelComponentApi;
import tv.athena.live.streamanagerchor.PublisherEventHandler;
import tv.athena.live.streambase.api.IYLKLive;

public class PublisherCallbackDispatcherTest {
    /**
     * Shared by all recording callbacks; each entry has the form name.event:argument, for example
     * "a.success:2".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the handler the dispatcher passes to the installer lambda given to its constructor;
     * the test fires events through it.
     */
    private PublisherEventHandler installed;

    /**
     * Overrides only three events and leaves the rest to the abstract base.
     */
    private class Recording extends AbsPublisherEventHandlerEx {
        private final String name;

        Recording(String name) {
            this.name = name;
        }

        @Override
        public void onPublishSuccess(int streamType) {
            events.add(name + ".success:" + streamType);
        }

        @Override
        public void onStopPublish(int streamType) {
            events.add(name + ".stop:" + streamType);
        }

        @Override
        public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
            events.add(name + ".quality:" + uid);
        }
    }

    /**
     * Implements the whole interface but records only success and stop events.
     */
    private class Legacy implements PublisherEventHandlerEx {

        @Override public void onStartPublish(int streamType) { }
        @Override public void onStopPublish(int streamType) { events.add("legacy.stop:" + streamType); }
        @Override public void onConnectionStatus(int status) { }
        @Override public void onPublishSuccess(int streamType) { events.add("legacy.success:" + streamType); }
        @Override public void onPublishFailed(int streamType, int code, String message) { }
        @Override public void onPublishAuthFailed(boolean bPublish, int bizAuthStreamType, int bizAuthResult) { }
        @Override public void onPublishSdkAuthResult(int result) { }
        @Override public void onPublishLagNotify(tv.athena.live.streamanagerchor.bean.OnPublisherLag lag) { }
        @Override public void onSeiSendFail(int failCode) { }
        @Override public void onAudioCaptureErrorEvent(long uid, int errorType) { }
        @Override public void onVideoUploadRateEvent(int bitrate, int frameRate) { }
        @Override public void onVideoEncodeType(com.yy.mediaframework.base.VideoEncoderType encodeType) { }
        @Override public void onVideoPackBitrate(int sendBitrate, int receiveBitrate) { }
        @Override public void onVideoUploadPackageLossRate(int txPacketLossRate, int lastmileDelay) { }
        @Override public void onFirstLocalAudioFrameSent(int elapsed) { }
        @Override public void onFirstLocalVideoFrameSent(int elapsed) { }
        @Override public void onVideoDownloadPackageLossRate(int rxPacketLossRate, int lastmileDelay) { }
        @Override public void onVideoEncodeResolution(int width, int height) { }
        @Override public void onLocalVideoStats(tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats stats) { }
        @Override public void onPublishAudioParams(int thunderProfile, String params) { }
    }

    @Test
    public void publisherEventsFanOutToEveryHandler() {
        ILiveKitChannelComponentApi channel = new ILiveKitChannelComponentApi() {
            @Override
            public ChannelInfo getChannelInfo() {
                return new ChannelInfo("1", "2");
            }

            @Override
            public IYLKLive getYLKLive() {
                return () -> 9L;
            }
        };
        PublisherCallbackDispatcher dispatcher = new PublisherCallbackDispatcher(handler -> installed = handler, channel);
        // The constructor installs the dispatcher itself as the handler.
        assertSame(dispatcher, installed);

        dispatcher.addPublishCallback(new Recording("a"));
        // Callbacks run in the order added, so each event yields an "a" entry before the "legacy"
        // one.
        dispatcher.addPublishCallback(new Legacy());

        installed.onPublishSuccess(2);
        // onPreStopPublish reaches the callbacks as onStopPublish with the same stream type,
        // giving a.stop:1 and legacy.stop:1.
        installed.onPreStopPublish(1);
        installed.onNetworkQuality("u", 1, 1);
        // Only the "a" callback records quality events, so the list ends with a single
        // a.quality:u.
        assertEquals(List.of("a.success:2", "legacy.success:2", "a.stop:1", "legacy.stop:1", "a.quality:u"), events);

        events.clear();
        // After release, the installed handler forwards nothing to any callback.
        dispatcher.release();
        installed.onPublishSuccess(2);
        assertEquals(0, events.size());
    }
}
