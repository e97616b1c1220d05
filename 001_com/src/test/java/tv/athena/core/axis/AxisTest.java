/*
 * Tests the service lookup in Axis, which is expected to find a provider class named after the
 * service interface with a $$AxisBinder suffix. Axis caches the instance that provider builds and
 * calls its lifecycle hooks. The static counters on the implementation record those hooks, and
 * removing the service must destroy the instance and force a rebuild. An interface with no such
 * provider must give null.
 */
package tv.athena.core.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

interface AxisFooService {
    int value();
}

interface AxisServiceWithoutBinder {
}

/**
 * Counts lifecycle calls in static fields so the test can see when Axis creates or destroys an
 * instance. The fields persist between tests, so the test resets them first.
 */
class AxisFooServiceImpl implements AxisFooService, AxisLifecycle {
    static int created;
    static int destroyed;

    @Override
    public int value() {
        return 7;
    }

    @Override
    public void onCreate() {
        created++;
    }

    @Override
    public void onDestroy() {
        destroyed++;
    }
}

/** Binder as the annotation processor would write it for AxisFooService. */
class AxisFooService$$AxisBinder implements AxisProvider {
    @Override
    @SuppressWarnings("unchecked")
    public <T> T buildAxisPoint(Class<T> clazz) {
        // Each call builds a new implementation, so any reuse seen in the test must come from
        // caching in Axis.
        return (T) new AxisFooServiceImpl();
    }
}

@RunWith(RobolectricTestRunner.class)
public class AxisTest {

    @Test
    public void serviceIsBuiltOnceByItsBinderAndRebuiltAfterRemoval() {
        AxisFooServiceImpl.created = 0;
        AxisFooServiceImpl.destroyed = 0;

        AxisFooService first = Axis.Companion.getService(AxisFooService.class);
        AxisFooService again = Axis.Companion.getService(AxisFooService.class);
        assertNotNull(first);
        // The second lookup returns the same instance and the implementation is created only once,
        // so the built service is cached.
        assertSame(first, again);
        assertEquals(7, first.value());
        assertEquals(1, AxisFooServiceImpl.created);

        // Removal is expected to call onDestroy and drop the cached instance, so the next lookup
        // builds a new one and the created count becomes 2.
        Axis.Companion.removeService(AxisFooService.class);
        assertEquals(1, AxisFooServiceImpl.destroyed);
        AxisFooService rebuilt = Axis.Companion.getService(AxisFooService.class);
        assertNotSame(first, rebuilt);
        assertEquals(2, AxisFooServiceImpl.created);
        // Removed again so the cached service does not carry over into other tests.
        Axis.Companion.removeService(AxisFooService.class);
    }

    @Test
    public void interfaceWithoutBinderGivesNull() {
        // No binder class exists for this interface, so the lookup yields null rather than
        // throwing.
        assertNull(Axis.Companion.getService(AxisServiceWithoutBinder.class));
    }
}
