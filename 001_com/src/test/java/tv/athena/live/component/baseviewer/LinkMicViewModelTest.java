/*
 * Tests the link-mic view model, created through LinkMicComponent with a fake API. It must
 * register for nine server pushes, convert an old-format binary inner-channel invite into the
 * protobuf invite, and unregister everything on destroy. The fake stores each registered callback
 * under a push name and records each unregister key. The test can therefore feed packed bytes
 * straight into a callback and later check cleanup. It drains the ThreadTools worker before
 * asserting, since listener delivery is expected to finish there.
 */
package tv.athena.live.component.baseviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.api.ILinkMicComponentApi;
import tv.athena.live.api.ILinkMicInternalComponentApi;
import tv.athena.live.base.mvvm.ComponentContext;
import tv.athena.live.component.LinkMicComponent;
import tv.athena.live.request.callback.BroadcastCallback;
import tv.athena.live.streambase.services.core.Pack;
import tv.athena.live.streambase.services.core.Uint32;
import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.live.streambase.threading.ThreadTools;

@RunWith(RobolectricTestRunner.class)
public class LinkMicViewModelTest {
    /**
     * Maps each push name to its callback as the view model registers; a second registration under
     * the same name would replace the first.
     */
    private final Map<String, BroadcastCallback<?>> callbacks = new HashMap<>();
    /**
     * Keys passed to the unregister methods, in call order. Each key is "key-" plus the push name,
     * as returned at registration.
     */
    private final List<String> unregistered = new ArrayList<>();

    /**
     * Each register method stores its callback and returns a key derived from the push name, and
     * each unregister records the key it receives, so registration and cleanup can be matched name
     * by name.
     */
    private class FakeApi implements ILinkMicComponentApi, ILinkMicInternalComponentApi {
        @Override
        public String registerTransChannelLinkMicInviteUnicast(BroadcastCallback<MessageNano> callback) {
            callbacks.put("TransChannelLinkMicInviteUnicast", callback);
            return "key-TransChannelLinkMicInviteUnicast";
        }

        @Override
        public void unregisterTransChannelLinkMicInviteUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerInnerChannelLinkMicInviteUnicast(BroadcastCallback<MessageNano> callback) {
            callbacks.put("InnerChannelLinkMicInviteUnicast", callback);
            return "key-InnerChannelLinkMicInviteUnicast";
        }

        @Override
        public void unregisterInnerChannelLinkMicInviteUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerTranChannelLinkMicUpdateUnicast(BroadcastCallback<MessageNano> callback) {
            callbacks.put("TranChannelLinkMicUpdateUnicast", callback);
            return "key-TranChannelLinkMicUpdateUnicast";
        }

        @Override
        public void unregisterTranChannelLinkMicUpdateUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerInviteLiveInterconnectUnicast(BroadcastCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast> callback) {
            callbacks.put("InviteLiveInterconnectUnicast", callback);
            return "key-InviteLiveInterconnectUnicast";
        }

        @Override
        public void unRegisterInviteLiveInterconnectUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerLiveInterconnectResultUnicast(BroadcastCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast> callback) {
            callbacks.put("LiveInterconnectResultUnicast", callback);
            return "key-LiveInterconnectResultUnicast";
        }

        @Override
        public void unRegisterLiveInterconnectResultUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerInterconnectUpdateUnicast(BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast> callback) {
            callbacks.put("InterconnectUpdateUnicast", callback);
            return "key-InterconnectUpdateUnicast";
        }

        @Override
        public void unRegisterInterconnectUpdateUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerLiveInterconnectUpdateBroadcast(BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast> callback) {
            callbacks.put("LiveInterconnectUpdateBroadcast", callback);
            return "key-LiveInterconnectUpdateBroadcast";
        }

        @Override
        public void unRegisterLiveInterconnectUpdateBroadcast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerUserInfoUpdateUnicast(BroadcastCallback<Lpfm2ClientLiveinterconnect.UserStatusInfoUpdateUnicast> callback) {
            callbacks.put("UserInfoUpdateUnicast", callback);
            return "key-UserInfoUpdateUnicast";
        }

        @Override
        public void unRegisterUserInfoUpdateUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerLiveInterconnectInfoUnicast(BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast> callback) {
            callbacks.put("LiveInterconnectInfoUnicast", callback);
            return "key-LiveInterconnectInfoUnicast";
        }

        @Override
        public void unRegisterLiveInterconnectInfoUnicast(String key) {
            unregistered.add(key);
        }
    }

    private class TestComponent extends LinkMicComponent {
        @Override
        public ILinkMicComponentApi onCreateApi() {
            return new FakeApi();
        }

        LinkMicViewModel viewModel() {
            // Casts the component's view model, which exists only after init has run.
            return (LinkMicViewModel) getMViewModel();
        }
    }

    /** Inner-channel invite on the old wire: 13 uint32, appdata, extras. */
    private static byte[] innerInvite(long uid, long type, String extraKey, String extraValue) {
        // The first eight fields are, in order, 0, the uid, the type, 0, the uid again, 7, 100 and
        // 101. The test expects 100 and 101 to come out as the inviter's sid and ssid.
        Pack pack = new Pack().push(new Uint32(0)).push(new Uint32(uid)).push(new Uint32(type)).push(new Uint32(0))
                .push(new Uint32(uid)).push(new Uint32(7)).push(new Uint32(100)).push(new Uint32(101));
        // Five zero fields bring the total to the 13 uint32 values.
        for (int i = 0; i < 5; i++) {
            pack.push(new Uint32(0));
        }
        // The appdata string comes after the fixed fields.
        pack.push("app");
        // Extras are written as a count followed by key and value strings: 0 means none, and 1
        // means one pair follows.
        if (extraKey == null) {
            pack.push(new Uint32(0));
        } else {
            pack.push(new Uint32(1)).push(extraKey).push(extraValue);
        }
        return pack.toBytes();
    }

    /**
     * Waits up to five seconds until a task queued on the ThreadTools thread has run; the test
     * relies on work queued there earlier being finished by then.
     */
    private static void drainWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadTools.runOnThread(() -> {
            done.countDown();
            // The queued task is a Kotlin function, so it returns Unit.
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void oldInnerChannelInviteIsConvertedAndNewServerCopiesAreSkipped() throws Exception {
        TestComponent component = new TestComponent();
        // init creates the view model, which registers its callbacks on the fake API.
        component.init(new ComponentContext(), null);
        // Nine pushes are registered, one for each register method of the fake.
        assertEquals(9, callbacks.size());
        assertTrue(callbacks.containsKey("TranChannelLinkMicUpdateUnicast"));

        List<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast> received = new ArrayList<>();
        // The listener overrides only the invite callback and collects each converted invite.
        component.viewModel().addLinkMicListener(new ILinkMicComponentApi.AbsLinkMicListener() {
            @Override
            public void onInviteLiveInterconnectUnicast(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast unicast) {
                received.add(unicast);
            }
        });

        // Bytes go straight into the callback's unpack entry point, which accepts both messages
        // below.
        BroadcastCallback<?> inner = callbacks.get("InnerChannelLinkMicInviteUnicast");
        assertTrue(inner.onBroadcastUnpack(new Unpack(innerInvite(9, 0, null, null))));
        // Same layout but with the extra fromLpfm2=1. This copy is expected to be skipped, so only
        // the uid 9 invite should reach the listener.
        assertTrue(inner.onBroadcastUnpack(new Unpack(innerInvite(8, 0, "fromLpfm2", "1"))));
        drainWorker();

        // Only the invite without the fromLpfm2 extra is passed on.
        assertEquals(1, received.size());
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast msg = received.get(0);
        assertEquals(9L, msg.inviterUserInfo.uid);
        // Type 0 in the old message comes out as interconnectBzType 1.
        assertEquals(1, msg.interconnectBzType);
        // The numeric sid 100 and ssid 101 from the old message arrive as strings.
        assertEquals("100", msg.inviterSid);
        assertEquals("101", msg.inviterSsid);

        // Destroy is expected to unregister every push using the key returned at registration,
        // giving nine keys.
        component.onDestroy();
        assertEquals(9, unregistered.size());
        assertTrue(unregistered.contains("key-TranChannelLinkMicUpdateUnicast"));
    }
}
