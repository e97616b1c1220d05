/*
 * Callback that receives each action/state pair as a StateChangedEventArgs.
 */
package com.yy.mobile.model;

public interface StateChangedListener<TState> {

    void onStateChanged(StateChangedEventArgs<TState> eventArgs);
}
