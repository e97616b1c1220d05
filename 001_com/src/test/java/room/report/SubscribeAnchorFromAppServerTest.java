/*
 * Starts the local app server, subscribes to anchors through the smart-channel report API, then
 * reads the results back through two HTTP services to check they agree. The later queries depend
 * on the subscriptions made first, so the order of calls matters. The server is stopped after the
 * test.
 */
package room.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.common.http.HttpServiceManager;
import com.yy.core.home.bean.LiveRoomListData;
import com.yy.core.yyp.smart.SmartFlyper;
import com.yy.dreamer.homenew.follow.FollowLiveRoomApi;
import com.yy.dreamer.ServiceKeys;
import com.yy.dreamer.sub.entity.AnchorSubsriberRsp;

import subscribeapi.SubscriberService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Subscribing to anchors over the smart channel, then the followed live rooms (home follow bubble) and the
 * subscribed anchors (home subscribed popup) over HTTP, on the local app server.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeAnchorFromAppServerTest {

    @After
    public void stopServer() {
        appserver.AppServer.stop();
    }

    @Test
    public void subscribedAnchorsRoomIsListed() {
        appserver.AppServer.start();
        SmartReportApi api = SmartFlyper.getInstance().create(SmartReportApi.class);
        assertTrue(api.reportSubscribeAnchor(50003L).blockingFirst().isSuccess());
        assertTrue(api.reportSubscribeAnchor(50004L).blockingFirst().isSuccess());
        // Uid 777 is expected to be refused, so it must not appear in either list below.
        assertFalse(api.reportSubscribeAnchor(777L).blockingFirst().isSuccess());

        FollowLiveRoomApi follow = HttpServiceManager.getInstance()
                .get(ServiceKeys.INSTANCE.getLonjiHost(), FollowLiveRoomApi.class);
        // Two anchors were accepted, yet only one followed live room is expected back.
        LiveRoomListData list = follow.getMyFocusLiveRoomList(100, 0, "0").blockingFirst();
        assertEquals(1, list.getData().size());
        // Sid 1003 is the only followed room, and queryCount agrees with a count of 1.
        assertEquals(1003L, list.getData().get(0).getSid());
        assertEquals(1, follow.queryCount().blockingFirst().getData().getCount());

        AnchorSubsriberRsp subscribed = HttpServiceManager.getInstance()
                .getService(ServiceKeys.INSTANCE.getYSTApi(), SubscriberService.class).queryAnchorSubscriber().blockingFirst();
        // Both accepted subscriptions count toward the total, but only one of those anchors is
        // expected online, matching the single followed room above.
        assertEquals(2, subscribed.getTotal());
        assertEquals(1, subscribed.getOnlineCount());
    }
}
