/*
 * Mutable event that holds a room id and a byUser flag, both set by the constructor.
 */
package com.yy.mobile.event;

public class QuitLivingRoomEvent {

    public boolean byUser;

    public long roomId;

    public QuitLivingRoomEvent(boolean bByUser, long roomId) {
        byUser = bByUser;
        this.roomId = roomId;
    }
}
