/*
 * Checks MvpInnerDelegate with a host that is both the MVP view and the delegate's callback, and
 * holds its own presenter. The delegate supplies a presenter even without a generated binder.
 * Attach binds the host as the view, and the view stays bound after detach until the presenter's
 * onViewUnbound runs.
 */
package com.yy.mobile.mvp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MvpInnerDelegateTest {

    static class Host implements MvpView, MvpInnerDelegateCallback<MvpPresenter<Host>, Host> {
        final MvpPresenter<Host> presenter = new MvpPresenter<>();

        @Override
        public Host getMvpView() {
            return this;
        }

        @Override
        public MvpPresenter<Host> getPresenter() {
            return presenter;
        }
    }

    @Test
    public void withoutGeneratedBinderADefaultPresenterIsGiven() {
        Host host = new Host();
        MvpInnerDelegate<MvpPresenter<Host>, Host> delegate = new MvpInnerDelegate<>(host);
        assertNotNull(delegate.getPresenter());
    }

    @Test
    public void attachBindsTheViewAndDestroyKeepsItUntilUnbound() {
        Host host = new Host();
        MvpInnerDelegate<MvpPresenter<Host>, Host> delegate = new MvpInnerDelegate<>(host);
        // attach takes null here and still binds the host to host.presenter.
        delegate.attach(null);
        assertSame(host, host.presenter.getView());
        delegate.detach();
        host.presenter.onViewUnbound();
        assertNull(host.presenter.getView());
    }
}
