/*
 * Immutable pair of an action and a state, handed to StateChangedListener.onStateChanged. The
 * fields are final but the referenced objects are stored as given, not copied.
 */
package com.yy.mobile.model;

public final class StateChangedEventArgs<TState> {

    public final Action action;
    public final TState state;

    public StateChangedEventArgs(Action action, TState state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public String toString() {
        return "StateChangedEventArgs{" +
                "action=" + action +
                ", state=" + state +
                '}';
    }
}
