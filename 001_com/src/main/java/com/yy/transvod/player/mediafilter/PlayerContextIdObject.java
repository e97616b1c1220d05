package com.yy.transvod.player.mediafilter;

/**
 * Base of player parts that belong to one player instance and play task; TLog puts
 * {@link #getLogPrefix()} in front of their messages.
 */
public class PlayerContextIdObject {
    protected int mPlayerContextId = 0;
    protected int mPlayTaskID = 0;

    public void setPlayerContextId(int playerContextId) {
        mPlayerContextId = playerContextId;
    }

    public void setPlayTaskID(int playTaskID) {
        mPlayTaskID = playTaskID;
    }

    public String getLogPrefix() {
        return "[ctx:" + mPlayerContextId + ",task:" + mPlayTaskID + "] ";
    }
}
