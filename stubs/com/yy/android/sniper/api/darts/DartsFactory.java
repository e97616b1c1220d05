// Stand-in for the Sniper "Darts" service-registry SDK (com.yy.android.sniper): one source of registered
// service instances (the SDK generated one per module).
package com.yy.android.sniper.api.darts;

public interface DartsFactory {
    /** The instance registered for {@code dependent}, or null when this factory has none. */
    <T> T getDarts(Class<T> dependent);
}
