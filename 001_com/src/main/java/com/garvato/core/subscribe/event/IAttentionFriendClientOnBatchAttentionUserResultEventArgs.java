/*
 * Carries the result of a batch follow request for one user: whether it succeeded, and that user's
 * id.
 */
package com.garvato.core.subscribe.event;

public class IAttentionFriendClientOnBatchAttentionUserResultEventArgs {
    public boolean success;
    public long userId;

    public IAttentionFriendClientOnBatchAttentionUserResultEventArgs(boolean s, long uid) {
        success = s;
        userId = uid;
    }
}
