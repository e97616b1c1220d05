/*
 * Checks the lifecycle wiring of a view component. Constructing one with a host is enough for it
 * to observe the host's lifecycle. Moving through create and start runs initView, then initData,
 * then attaches it to the host's component manager. Destroy detaches it and removes its observer.
 * Host supplies the application context, itself as lifecycle owner, and a manager that may be
 * null. Recording logs each hook by name into a shared list so the order can be compared. With no
 * manager, only the two init hooks run.
 */
package com.yy.mobile.component;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

import com.yy.mobile.arch.IViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewcomponent.ViewComponentHelper;
import viewcomponent.ViewComponentManager;

@RunWith(RobolectricTestRunner.class)
public class AbstractViewComponentTest {

    static class Host implements IViewHelper, LifecycleOwner {
        /**
         * The host's own registry, moved through lifecycle events by hand in each test.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        /**
         * May be null; the second test uses that to check nothing is attached or detached.
         */
        final ViewComponentManager manager;

        Host(ViewComponentManager manager) {
            this.manager = manager;
        }

        @NonNull
        @Override
        public Context getCurContext() {
            return RuntimeEnvironment.getApplication();
        }

        @NonNull
        @Override
        public LifecycleOwner getLifeCycleOwner() {
            return this;
        }

        @Override
        public ViewComponentManager getViewComponentManager() {
            return manager;
        }

        @Override
        public ViewComponentHelper getViewComponentHelper() {
            // Returns null, and both tests pass without a helper.
            return null;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            // Hands out a new empty store on each call, so no view models are kept between calls.
            return new ViewModelStore();
        }
    }

    static class Recording extends AbstractViewComponent {
        /**
         * Shared with the test, which compares it against the expected order of hooks.
         */
        final List<String> calls;

        Recording(IViewHelper helper, List<String> calls) {
            super(helper);
            this.calls = calls;
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void attachComponentManager(@NonNull ViewComponentManager componentManager) {
            calls.add("attach");
        }

        @Override
        public void detachComponentManager(@NonNull ViewComponentManager componentManager) {
            calls.add("detach");
        }
    }

    @Test
    public void createBuildsViewsThenDataThenAttachesAndDestroyDetaches() {
        List<String> calls = new ArrayList<>();
        Host host = new Host(new ViewComponentManager() { });
        // The instance is not kept; constructing it with the host is what makes it react to the
        // events below.
        new Recording(host, calls);

        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Sent straight from STARTED: the registry steps its observers down through ON_STOP before
        // ON_DESTROY.
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        List<String> expected = new ArrayList<>();
        expected.add("initView");
        expected.add("initData");
        expected.add("attach");
        expected.add("detach");
        assertEquals(expected, calls);
        // Zero observers left means the component removed itself on destroy.
        assertEquals(0, host.registry.getObserverCount());
    }

    @Test
    public void withoutManagerNothingIsAttachedOrDetached() {
        List<String> calls = new ArrayList<>();
        // A null manager: the init hooks still run, but attach and detach are skipped.
        Host host = new Host(null);
        new Recording(host, calls);

        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        List<String> expected = new ArrayList<>();
        expected.add("initView");
        expected.add("initData");
        assertEquals(expected, calls);
    }
}
