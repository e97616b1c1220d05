/*
 * Tests SlyBridge, which routes dispatched messages to observers through a handler class named
 * after the observer with a $$SlyBinder suffix. Each binder lists the message types it accepts in
 * messages() and forwards a delivered Message's obj to the matching observer method. The tests
 * cover duplicate registration and unregistration, delivery on the dispatching thread versus after
 * the main looper runs, and an observer that unregisters itself while handling. They also check
 * that an observer with no bindings is refused.
 */
package tv.athena.core.sly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.annotation.MessageBinding;

class SlySyncMsg implements SlyMessage {
}

class SlyMainMsg implements SlyMessage {
}

class SlyObserver {
    final ArrayList<Object> received = new ArrayList<>();

    @MessageBinding
    public void onSync(SlySyncMsg msg) {
        received.add(msg);
    }

    @MessageBinding
    public void onMain(SlyMainMsg msg) {
        received.add(msg);
    }
}

class SlyNoBindings {
}

class SlyOnceMsg implements SlyMessage {
}

/**
 * Counts deliveries so the test can confirm that a second dispatch after self-unregistration is
 * not handled.
 */
class SlyOnceObserver {
    int received;

    @MessageBinding
    public void onOnce(SlyOnceMsg msg) {
        received++;
        // Unregisters from inside its own handler while the bridge is still dispatching to it.
        SlyBridge.INSTANCE.unregister(this);
    }
}

class SlyOnceObserver$$SlyBinder implements SlyBridge.IMessageHandler {
    private final SlyOnceObserver observer;

    SlyOnceObserver$$SlyBinder(SlyOnceObserver observer, SlyBridge bridge) {
        this.observer = observer;
    }

    @Override
    public void handlerMessage(Message message) {
        // obj carries the dispatched message object itself; the cast holds because messages()
        // lists SlyOnceMsg alone.
        observer.onOnce((SlyOnceMsg) message.obj);
    }

    @Override
    public ArrayList<SlyBridge.IMessage> messages() {
        ArrayList<SlyBridge.IMessage> list = new ArrayList<>();
        // Same arguments as the SlySyncMsg entry below, so this handler is expected to run on the
        // dispatching thread.
        list.add(new SlyBridge.IMessage(SlyOnceMsg.class, true, true, 0));
        return list;
    }
}

/** Binder as the annotation processor would write it for SlyObserver. */
class SlyObserver$$SlyBinder implements SlyBridge.IMessageHandler {
    private final SlyObserver observer;

    SlyObserver$$SlyBinder(SlyObserver observer, SlyBridge bridge) {
        this.observer = observer;
    }

    @Override
    public void handlerMessage(Message message) {
        // Picks the observer method by the runtime type of obj; any other type falls through both
        // branches and is dropped.
        if (message.obj instanceof SlySyncMsg) {
            observer.onSync((SlySyncMsg) message.obj);
        } else if (message.obj instanceof SlyMainMsg) {
            observer.onMain((SlyMainMsg) message.obj);
        }
    }

    @Override
    public ArrayList<SlyBridge.IMessage> messages() {
        ArrayList<SlyBridge.IMessage> list = new ArrayList<>();
        list.add(new SlyBridge.IMessage(SlySyncMsg.class, true, true, 0));
        // Differs from the entry above only in the third argument, and the test expects this type
        // to wait for the main looper rather than arrive during dispatchMessage.
        list.add(new SlyBridge.IMessage(SlyMainMsg.class, true, false, 0));
        return list;
    }
}

@RunWith(RobolectricTestRunner.class)
public class SlyBridgeTest {

    @Test
    public void syncMessageIsDeliveredAtOnceAndMainThreadMessageAfterTheLooperRuns() {
        SlyObserver observer = new SlyObserver();
        assertTrue(SlyBridge.INSTANCE.register(observer));
        // A second register of the same observer returns false, so it is not added twice.
        assertFalse(SlyBridge.INSTANCE.register(observer));

        SlySyncMsg sync = new SlySyncMsg();
        SlyBridge.INSTANCE.dispatchMessage(sync);
        assertEquals(1, observer.received.size());
        // Identity check: the observer receives the dispatched object itself, not a copy.
        assertTrue(observer.received.get(0) == sync);

        SlyBridge.INSTANCE.dispatchMessage(new SlyMainMsg());
        // Still one, because the main-thread message is queued on Robolectric's paused main looper
        // and runs only on idle.
        assertEquals(1, observer.received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, observer.received.size());

        assertTrue(SlyBridge.INSTANCE.unregister(observer));
        // The second unregister returns false, and once unregistered the observer receives no
        // further dispatches.
        assertFalse(SlyBridge.INSTANCE.unregister(observer));
        SlyBridge.INSTANCE.dispatchMessage(new SlySyncMsg());
        assertEquals(2, observer.received.size());
    }

    @Test
    public void syncHandlerMayUnregisterItsObserverWhileHandling() throws Exception {
        SlyOnceObserver observer = new SlyOnceObserver();
        assertTrue(SlyBridge.INSTANCE.register(observer));

        // Dispatching from a separate thread means a hang in the self-unregister path shows up as
        // a live thread after the join, not as a stuck test.
        Thread dispatcher = new Thread(() -> {
            SlyBridge.INSTANCE.dispatchMessage(new SlyOnceMsg());
            SlyBridge.INSTANCE.dispatchMessage(new SlyOnceMsg());
        });
        // Daemon, so a stuck dispatcher cannot keep the JVM running after the test fails.
        dispatcher.setDaemon(true);
        dispatcher.start();
        dispatcher.join(5000);

        assertFalse(dispatcher.isAlive());

        // Only the first message is handled. The handler unregistered the observer, so the second
        // dispatch finds no observer and unregister now returns false.
        assertEquals(1, observer.received);
        assertFalse(SlyBridge.INSTANCE.unregister(observer));
    }

    @Test
    public void observerWithoutBindingsIsRefused() {
        // This observer has no @MessageBinding methods and no binder class, so register returns
        // false.
        assertFalse(SlyBridge.INSTANCE.register(new SlyNoBindings()));
    }
}
