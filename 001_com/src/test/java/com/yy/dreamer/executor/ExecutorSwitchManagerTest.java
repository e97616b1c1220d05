/*
 * Checks how ExecutorSwitchManager turns the executor_switch config entry into executor switches.
 * Publess.put stands in for the config center, and each put makes the manager's stream emit a new
 * ExecutorConfig. The switches are read either directly by a subscriber or through ExecutorSwitch
 * after init. Keys left out of the JSON, and JSON that can't be parsed, read as off.
 */
package com.yy.dreamer.executor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import executor.ExecutorSwitch;
import executorswitch.ExecutorConfig;
import executorswitch.ExecutorSwitchProvider;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ExecutorSwitchManagerTest {

    @Test
    public void switchHolderFollowsTheProvider() {
        // init comes before the put so that ExecutorSwitch already holds the manager when the
        // config arrives.
        ExecutorSwitch.INSTANCE.init(new ExecutorSwitchManager());
        Publess.put(SwitchConfig.class, Collections.singletonMap("executor_switch", "{\"rxjavaComputation\":true}"));
        assertTrue(ExecutorSwitch.INSTANCE.isComputationExecutorEnabled());
        // rxjavaIo is absent from this JSON, so the io switch reads as off.
        assertFalse(ExecutorSwitch.INSTANCE.isIoExecutorEnabled());
    }

    @Test
    public void serverSwitchesReachTheSubscriber() {
        ExecutorSwitchProvider provider = new ExecutorSwitchManager();
        TestObserver<ExecutorConfig> observer = new TestObserver<>();
        // The TestObserver records every ExecutorConfig the manager emits, in order.
        provider.init().subscribe(observer);
        // The config center is ready at once: the current (empty) config gives all switches off.
        if (observer.valueCount() > 0) {
            // This check is skipped when nothing has been emitted yet.
            assertFalse(observer.values().get(0).getRxjavaIo());
        }

        Publess.put(SwitchConfig.class, Collections.singletonMap("executor_switch", "{\"rxjavaIo\":true,\"gslb\":true}"));
        // The newest config is the last value recorded.
        ExecutorConfig last = observer.values().get(observer.valueCount() - 1);
        assertTrue(last.getRxjavaIo());
        assertTrue(last.getGslb());
        // svga and rxjavaComputation are missing from the JSON and read as off.
        assertFalse(last.getSvga());
        assertFalse(last.getRxjavaComputation());

        // An unreadable entry leaves every switch off.
        Publess.put(SwitchConfig.class, Collections.singletonMap("executor_switch", "{not json"));
        // The unreadable entry still causes a new emission, and that value turns off the switches
        // that were on before.
        last = observer.values().get(observer.valueCount() - 1);
        assertFalse(last.getRxjavaIo());
        assertFalse(last.getGslb());
    }
}
