/*
 * Drives a link-mic component through its life against a fake API that records every callback
 * registration and unregistration. The test creates the component and checks that init subscribes
 * to each of the nine pushes. It then feeds a V2 update broadcast into the captured callback and
 * expects listeners to see it only after the Robolectric main looper runs, converted to the V1
 * message type with its fields carried over. Destroying the component must then hand back all nine
 * keys.
 */
package tv.athena.live.component.baseviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.api.ILinkMicComponentApiV2;
import tv.athena.live.api.ILinkMicInternalComponentApiV2;
import tv.athena.live.base.mvvm.ComponentContext;
import tv.athena.live.component.LinkMicComponentV2;
import tv.athena.live.request.callback.BroadcastCallback;
import tv.athena.live.request.callback.SuccessBody;

@RunWith(RobolectricTestRunner.class)
public class LinkMicViewModelV2Test {
    /**
     * Captured callbacks keyed by push name. A repeated registration of the same push overwrites
     * its entry, so the size counts distinct pushes, not calls.
     */
    private final Map<String, BroadcastCallback<?>> callbacks = new HashMap<>();
    /**
     * Keys passed to unregister, in call order. Unlike the map, this list keeps duplicates, so its
     * size counts every unregister call.
     */
    private final List<String> unregistered = new ArrayList<>();

    /**
     * Implements both API interfaces. Each register method stores the callback under its push name
     * and returns a fixed key built from that name, and each unregister method logs the key it
     * gets, so the test can match registrations to releases.
     */
    private class FakeApi implements ILinkMicComponentApiV2, ILinkMicInternalComponentApiV2 {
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

        @Override
        public String registerLiveInterconnectUpdateBroadcastV2(BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcastV2> callback) {
            callbacks.put("LiveInterconnectUpdateBroadcastV2", callback);
            return "key-LiveInterconnectUpdateBroadcastV2";
        }

        @Override
        public void unRegisterLiveInterconnectUpdateBroadcastV2(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerLinkMicUserListUpdateUnicast(BroadcastCallback<Lpfm2ClientLiveinterconnect.LinkMicUserListUpdateUnicast> callback) {
            callbacks.put("LinkMicUserListUpdateUnicast", callback);
            return "key-LinkMicUserListUpdateUnicast";
        }

        @Override
        public void unRegisterLinkMicUserListUpdateUnicast(String key) {
            unregistered.add(key);
        }

        @Override
        public String registerLinkMicMatchStatusUnicast(BroadcastCallback<Lpfm2ClientLiveinterconnect.LinkMicMatchStatusUnicast> callback) {
            callbacks.put("LinkMicMatchStatusUnicast", callback);
            return "key-LinkMicMatchStatusUnicast";
        }

        @Override
        public void unRegisterLinkMicMatchStatusUnicast(String key) {
            unregistered.add(key);
        }
    }

    /**
     * Returns the fake from onCreateApi, so the registrations made during init land in this test's
     * maps. It also exposes the view model so listeners can be added.
     */
    private class TestComponent extends LinkMicComponentV2 {
        @Override
        public ILinkMicComponentApiV2 onCreateApi() {
            return new FakeApi();
        }

        LinkMicViewModelV2 viewModel() {
            return getMViewModel();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void v2BroadcastReachesListenersAsTheV1MessageOnTheMainThread() {
        TestComponent component = new TestComponent();
        // init must run before any callback exists, since it is what fills the callbacks map. It
        // gets an empty context and a null second argument.
        component.init(new ComponentContext(), null);
        // Nine entries, one for every register method of the fake.
        assertEquals(9, callbacks.size());

        List<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast> received = new ArrayList<>();
        // Records what listeners are told about the V1 update broadcast; only this hook of the
        // listener base class is overridden.
        component.viewModel().addLinkMicListener(new ILinkMicComponentApiV2.AbsLinkMicListener() {
            @Override
            public void onLiveInterconnectUpdateBroadcast(Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast broadcast) {
                received.add(broadcast);
            }
        });

        // A V2 broadcast with connectId "c" and operateUid 5 set, so the test can check both
        // survive the conversion to the V1 type.
        Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcastV2 v2 = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcastV2();
        v2.connectId = "c";
        v2.operateUid = 5L;
        ((BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcastV2>) callbacks.get("LiveInterconnectUpdateBroadcastV2"))
                .onBroadcast(new SuccessBody<>(v2));
        // Nothing has arrived yet, because delivery is posted to the main thread rather than made
        // inside onBroadcast.
        assertTrue(received.isEmpty());
        // Runs the queued main-looper tasks; in a Robolectric test the posted delivery would not
        // run without this call.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one V1 message arrives, carrying connectId "c" and operateUid 5 copied from the
        // V2 broadcast.
        assertEquals(1, received.size());
        assertEquals("c", received.get(0).connectId);
        assertEquals(5L, received.get(0).operateUid);

        // Destroy must release every subscription made in init.
        component.onDestroy();
        assertEquals(9, unregistered.size());
        // The match-status push, registered last in the fake, is among the released keys. This
        // checks the content of the set, not just its count.
        assertTrue(unregistered.contains("key-LinkMicMatchStatusUnicast"));
    }
}
