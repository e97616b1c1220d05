/*
 * Tests LiveRoomComponentManager with two small recording components and with the kit's own
 * components. Each API interface is turned into a component by its $$ComponentProvider class in
 * this package. Every lifecycle callback appends to one shared static event list, so the tests can
 * check the order of view-model creation, init, ready and teardown. Separate tests cover
 * ComponentConfigBuilder parameters and the reset of CommonViewModel's uid.
 */
package tv.athena.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.api.IYYViewerComponentApi;
import tv.athena.live.base.arch.IComponentApi;
import tv.athena.live.base.arch.IComponentViewModel;
import tv.athena.live.base.manager.ComponentConfigBuilder;
import tv.athena.live.base.manager.ComponentInfo;
import tv.athena.live.base.mvvm.CommonViewModel;
import tv.athena.live.base.mvvm.LiveRoomComponentV2;
import tv.athena.live.common.CommonConfig;
import tv.athena.live.component.YYViewerComponent;
import tv.athena.live.virtualcamera.api.IVirtualCameraApi;
import tv.athena.live.virtualcamera.impl.VirtualCameraComponent;

/**
 * Test-only API markers; the manager finds the components for these through the matching
 * providers.
 */
interface RoomFooApi extends IComponentApi {
}

interface RoomBarApi extends IComponentApi {
}

/**
 * No provider exists for this API, so the manager cannot build a component for it.
 */
interface RoomUnknownApi extends IComponentApi {
}

class RoomTestViewModel implements IComponentViewModel {
}

/**
 * Logs each lifecycle callback as "stage:name" and reports the priority given in its constructor.
 */
abstract class RecordingComponent<API extends IComponentApi> extends LiveRoomComponentV2<API, RoomTestViewModel> {
    /**
     * Static and shared by all instances and tests, so every test that reads it must clear it
     * first.
     */
    static final List<String> events = new ArrayList<>();
    private final String name;
    private final int priority;

    RecordingComponent(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public RoomTestViewModel onCreateViewModel() {
        events.add("vm:" + name);
        return new RoomTestViewModel();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void onAllComponentsReady() {
        events.add("ready:" + name);
    }

    @Override
    public void onInit() {
        events.add("init:" + name);
    }

    @Override
    public void onDetachedFromRoom() {
        events.add("destroy:" + name);
    }
}

/**
 * Priority 1, lower than bar's 5.
 */
class RoomFooComponent extends RecordingComponent<RoomFooApi> {
    RoomFooComponent() {
        super("foo", 1);
    }

    @Override
    public RoomFooApi onCreateApi() {
        return new RoomFooApi() {
        };
    }
}

class RoomBarComponent extends RecordingComponent<RoomBarApi> {
    RoomBarComponent() {
        super("bar", 5);
    }

    @Override
    public RoomBarApi onCreateApi() {
        return new RoomBarApi() {
        };
    }
}

@RunWith(RobolectricTestRunner.class)
public class LiveRoomComponentManagerTest {

    @Test
    public void componentsAreInitialisedByPriorityAndTornDown() {
        // Clears events left by any earlier test in the same class loader.
        RecordingComponent.events.clear();
        LiveRoomComponentManager manager = new LiveRoomComponentManager();
        List<Class<? extends IComponentApi>> apis = Arrays.asList(RoomFooApi.class, RoomBarApi.class);
        // Null is passed as the first argument and 42 as the uid; the manager stores that uid in
        // the component context's engine info.
        manager.initComponent(null, 42L, apis, new CommonConfig());

        // Bar has the higher priority, so it is initialised first.
        assertEquals("vm:bar", RecordingComponent.events.get(0));
        // Bar (priority 5) gets its view model before foo (priority 1), so a larger priority
        // number goes first.
        assertEquals("vm:foo", RecordingComponent.events.get(1));
        // The ready and init callbacks are only checked for presence, not for their order.
        assertTrue(RecordingComponent.events.contains("ready:foo"));
        assertTrue(RecordingComponent.events.contains("init:bar"));
        assertEquals(42L, manager.getComponentContext().getEngineInfo().uid);

        RoomFooApi foo = manager.getComponentApi(RoomFooApi.class);
        assertNotNull(foo);
        // An API with no provider gives null rather than throwing.
        assertNull(manager.getComponentApi(RoomUnknownApi.class));

        manager.deInitComponent();
        assertTrue(RecordingComponent.events.contains("destroy:foo"));
        assertTrue(RecordingComponent.events.contains("destroy:bar"));
        // deInitComponent calls onDetachedFromRoom on each component, then empties the map, so API
        // lookups return null afterwards.
        assertTrue(manager.getAllComponents().isEmpty());
        assertNull(manager.getComponentApi(RoomFooApi.class));
    }

    @Test
    public void theKitsRegisteredComponentsAreLoadedThroughTheirProviders() {
        LiveRoomComponentManager manager = new LiveRoomComponentManager();
        // Real kit APIs: this checks that their providers build YYViewerComponent and
        // VirtualCameraComponent.
        List<Class<? extends IComponentApi>> apis = Arrays.asList(IYYViewerComponentApi.class, IVirtualCameraApi.class);
        manager.initComponent(null, 7L, apis, new CommonConfig());

        assertNotNull(manager.getComponentApi(IYYViewerComponentApi.class));
        assertNotNull(manager.getComponentApi(IVirtualCameraApi.class));
        assertTrue(manager.getAllComponents().containsKey(YYViewerComponent.class));
        assertTrue(manager.getAllComponents().containsKey(VirtualCameraComponent.class));
    }

    @Test
    public void paramsPutForAClassNotYetAddedAreKept() {
        // putParam on a class that has not been added creates a ComponentInfo for it, holding the
        // parameter.
        List<ComponentInfo> infos = new ComponentConfigBuilder()
                .putParam(RoomFooApi.class, "k", 3)
                .build();
        assertEquals(1, infos.size());
        assertSame(RoomFooApi.class, infos.get(0).getComponentApiClass());
        assertEquals(Integer.valueOf(3), infos.get(0).getParams().get("k"));
    }

    @Test
    public void clearedCommonViewModelReportsNoUid() {
        CommonViewModel model = new CommonViewModel();
        model.setMyUid(9L);
        assertEquals(Long.valueOf(9L), model.getMyUid());
        model.clear();
        // The uid reads -1 only after pending main-looper work has run, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(-1L), model.getMyUid());
    }
}
