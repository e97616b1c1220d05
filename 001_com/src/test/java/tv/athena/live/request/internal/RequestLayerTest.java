/*
 * Covers two parts of the request layer. NewCallAdapter.enqueue checks its inputs in order: the
 * request first, then the response class. BroadcastStorage is a shared singleton that stores
 * broadcasts under a key built from their type and identity.
 */
package tv.athena.live.request.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.request.callback.PbCallback;
import tv.athena.live.streambase.services.base.Broadcast;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    @Test
    public void callWithoutRequestOrResponseTypeIsRejected() {
        NewCallAdapter<Lpfm2ClientUser.UserInfo> call = new NewCallAdapter<>();
        try {
            // The cast picks the PbCallback overload of enqueue. With no request set, the
            // NullPointerException carries the request message.
            call.enqueue((PbCallback<Lpfm2ClientUser.UserInfo>) null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("req must not be null.", e.getMessage());
        }
        call.setRequest(new Lpfm2ClientUser.UserInfo());
        try {
            // With a request set but no response class, enqueue still throws.
            call.enqueue((PbCallback<Lpfm2ClientUser.UserInfo>) null);
            fail();
        } catch (NullPointerException expected) {
        }
        call.setResponseClazz(Lpfm2ClientUser.UserInfo.class);
        // With both set, enqueue accepts even a null callback without throwing.
        call.enqueue((PbCallback<Lpfm2ClientUser.UserInfo>) null);
    }

    @Test
    public void broadcastIsStoredUnderItsTypeKey() {
        Broadcast broadcast = new Broadcast() {
            @Override
            public int getMaxType() {
                return 3;
            }

            @Override
            public int getMinType() {
                return 14;
            }

            @Override
            public String getServiceName() {
                return "lpfm2";
            }
        };
        String key = BroadcastStorage.INSTANCE.addBroadcast(broadcast);
        // The key is maxType:serviceName:minType:hashCode, so this broadcast gets "3:lpfm2:14:"
        // plus its hash.
        assertEquals("3:lpfm2:14:" + broadcast.hashCode(), key);
        assertSame(broadcast, BroadcastStorage.INSTANCE.getBroadcasts().get(key));
        assertSame(broadcast, BroadcastStorage.INSTANCE.removeBroadcast(key));
        // A second remove of the same key returns null, so each entry can be removed once.
        assertNull(BroadcastStorage.INSTANCE.removeBroadcast(key));
    }
}
