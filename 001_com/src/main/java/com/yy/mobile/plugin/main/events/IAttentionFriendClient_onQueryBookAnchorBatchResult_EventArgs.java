/*
 * Immutable event value pairing a request id with a map from Long keys to Boolean states; the map
 * is stored as passed, so later changes to it by the caller show through getBookStates.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

/**
 * The Result of book status of anchors.
 *
 */
public final class IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs {
    public IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(long requestId, Map<Long, Boolean> bookStates) {
        this.requestId = requestId;
        this.bookStates = bookStates;
    }

    public long getRequestId() {
        return requestId;
    }

    public Map<Long, Boolean> getBookStates() {
        return bookStates;
    }

    private final long requestId;
    private final Map<Long, Boolean> bookStates;
}
