package events;

import tv.athena.live.streambase.utils.NetworkUtils;

/**
 * Posted on the EventBus by ConnectivityCore when the network type changes; carries the state
 * before and after the change.
 */
public class ConnectivityChangeEvent {

    private final NetworkUtils.ConnectivityState oldState;
    private final NetworkUtils.ConnectivityState newState;

    public ConnectivityChangeEvent(NetworkUtils.ConnectivityState oldState, NetworkUtils.ConnectivityState newState) {
        this.oldState = oldState;
        this.newState = newState;
    }

    public NetworkUtils.ConnectivityState getOldState() {
        return oldState;
    }

    public NetworkUtils.ConnectivityState getNewState() {
        return newState;
    }
}
