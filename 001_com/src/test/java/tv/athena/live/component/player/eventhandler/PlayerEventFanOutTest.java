/*
 * Checks that player event handlers fan each call out to every registered handler, and that the
 * player list holder releases its players when cleared. A dynamic-proxy recorder implements each
 * handler and player interface and writes calls as text into one shared list, so order can be
 * asserted across objects.
 */
package tv.athena.live.component.player.eventhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tv.athena.live.component.player.ViewerPlayerListHolder;
import tv.athena.live.component.playstatus.VideoPlayStatusEventHandlerImpl;
import tv.athena.live.streamaudience.ILivePlayer;
import tv.athena.live.streamaudience.audience.LivePlayer;
import tv.athena.live.streamaudience.model.StreamInfo;

public class PlayerEventFanOutTest {
    /**
     * Shared by all recorders, so one list shows call order across objects; it is cleared between
     * phases of a test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a proxy for an interface type that logs each call as name.method followed by :arg for
     * each argument, for example a.onVideoPlayDelayInfo:7:30. Proxy accepts only interfaces, so
     * LivePlayer must be one.
     */
    private <T> T recorder(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // Object methods are answered without being logged: equals and hashCode use
                    // identity, and toString (the default branch) returns the name. This lets
                    // collections and string concatenation work without touching the log.
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return name;
                        }
                    }
                    StringBuilder sb = new StringBuilder(name).append('.').append(method.getName());
                    // args is null for a method with no parameters, such as release, which is
                    // logged as p1.release.
                    if (args != null) {
                        for (Object arg : args) {
                            sb.append(':').append(arg);
                        }
                    }
                    calls.add(sb.toString());
                    return null;
                }));
    }

    @Test
    public void qosAndStreamEventsReachEveryRegisteredHandler() {
        VideoPlayStatusEventHandlerImpl registry = new VideoPlayStatusEventHandlerImpl();
        registry.addQosEventHandler(recorder(ILivePlayer.QosEventHandler.class, "a"));
        registry.addQosEventHandler(recorder(ILivePlayer.QosEventHandler.class, "b"));
        registry.addStreamEventHandler(recorder(ILivePlayer.StreamEventHandler.class, "s"));

        // Both qos handlers get the call with the same arguments, in registration order.
        new QosEventHandlerImpl(registry).onVideoPlayDelayInfo(7L, 30);
        assertEquals(List.of("a.onVideoPlayDelayInfo:7:30", "b.onVideoPlayDelayInfo:7:30"), calls);

        calls.clear();
        StreamInfo stream = new StreamInfo();
        // The expected string is built from the same stream object, so its toString appears on
        // both sides; the null arguments print as null.
        new StreamEventHandlerImpl(registry).onStreamInfoNotify(null, null, stream, 3);
        assertEquals(List.of("s.onStreamInfoNotify:null:null:" + stream + ":3"), calls);
    }

    @Test
    public void clearingThePlayerListReleasesEveryPlayer() {
        ViewerPlayerListHolder holder = new ViewerPlayerListHolder();
        LivePlayer p1 = recorder(LivePlayer.class, "p1");
        LivePlayer p2 = recorder(LivePlayer.class, "p2");
        // p1 is added twice but listed once, so the holder drops the duplicate. Because the
        // proxy's equals is identity, only the same instance counts as a duplicate.
        holder.addLivePlayer(p1);
        holder.addLivePlayer(p1);
        holder.addLivePlayer(p2);
        assertEquals(2, holder.getPlayers().size());
        holder.clear();
        // clear calls release once on each distinct player, in insertion order, then empties the
        // list.
        assertEquals(List.of("p1.release", "p2.release"), calls);
        assertTrue(holder.getPlayers().isEmpty());
    }
}
