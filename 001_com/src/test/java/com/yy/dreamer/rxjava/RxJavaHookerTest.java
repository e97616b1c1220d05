/*
 * Checks the RxJava hooks. Assembly hooking must wrap new Observables in ErrorStackObservable
 * once, without stacking wrappers, and must pass errors on unchanged. A pool size stored under
 * RX_IO_SIZE must make the io scheduler use daemon threads with the app's name prefix.
 */
package com.yy.dreamer.rxjava;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.util.pref.PrefManager;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The RxJava hooks; the app's start installs them (HostInitializer). */
@RunWith(RobolectricTestRunner.class)
public class RxJavaHookerTest {

    @After
    public void restoreIo() {
        // RxJavaPlugins and the stored size are process-wide, so both are reset to keep the custom
        // io scheduler out of later tests.
        RxJavaPlugins.setIoSchedulerHandler(null);
        PrefManager.getInstance().putInt("RX_IO_SIZE", 0);
    }

    @Test
    public void observablesAreWrappedOnceAndErrorsPassUnchanged() {
        RxJavaHooker.hookObservableAssembly();
        Observable<Integer> o = Observable.just(1);
        assertTrue(o instanceof ErrorStackObservable);
        // The result of map counts as already wrapped, so chaining operators does not add a second
        // wrapper.
        assertTrue(ErrorStackObservable.isAlreadyWrapped(o.map(i -> i + 1)));

        IllegalStateException e = new IllegalStateException("x");
        // assertSame checks that the subscriber receives the very exception instance that was
        // raised, not a wrapper around it.
        assertSame(e, Observable.error(e).map(v -> v).test().errors().get(0));
    }

    @Test
    public void storedPoolSizeGivesTheAppsDaemonIoThreads() {
        PrefManager.getInstance().putInt("RX_IO_SIZE", 3);
        // Reads the stored size of 3 and installs the io handler, so Schedulers.io() below goes
        // through it.
        RxJavaHooker.restoreLastIoPoolSize();

        // blockingFirst returns the thread the callable ran on, which is then checked for its name
        // prefix and daemon flag.
        Thread t = Observable.fromCallable(Thread::currentThread).subscribeOn(Schedulers.io()).blockingFirst();
        assertTrue(t.getName(), t.getName().startsWith("DREAMER_RX_IO_"));
        assertTrue(t.isDaemon());
    }
}
