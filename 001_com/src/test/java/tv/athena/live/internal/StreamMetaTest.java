/*
 * Checks that StreamMeta reports foreground and background state through
 * ILiveStreamPublishApi.setExtraMetaData. It uses a proxy that keeps the first argument of every
 * such call.
 */
package tv.athena.live.internal;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tv.athena.live.api.stream.ILiveStreamPublishApi;

public class StreamMetaTest {

    @Test
    public void backgroundAndForegroundArePutUnderMetaKey95() {
        List<Object> metas = new ArrayList<>();
        ILiveStreamPublishApi api = (ILiveStreamPublishApi) Proxy.newProxyInstance(
                ILiveStreamPublishApi.class.getClassLoader(), new Class<?>[]{ILiveStreamPublishApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setExtraMetaData")) {
                        metas.add(args[0]);
                    }
                    // Every method returns null; only setExtraMetaData is recorded.
                    return null;
                });
        StreamMeta meta = new StreamMeta(api);
        // Each update sends one map, so true and then false give two maps in that order.
        meta.updateForeBackground(true);
        meta.updateForeBackground(false);
        assertEquals(2, metas.size());
        // The key must be a Short 95, since an Integer key would not match. The value is an
        // Integer: 1 for foreground and 0 for background.
        assertEquals(1, ((Map<?, ?>) metas.get(0)).get((short) 95));
        assertEquals(0, ((Map<?, ?>) metas.get(1)).get((short) 95));
    }
}
