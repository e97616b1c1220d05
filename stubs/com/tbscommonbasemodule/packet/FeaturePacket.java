// Stands in for the maker's common base module feature packet (com.tbscommonbasemodule, no registry
// serves it): the same packet read for its feature values.
package com.tbscommonbasemodule.packet;

public class FeaturePacket extends WupRequest {
    /** A feature value carried in the packet (e.g. "CMD_FEATURE"), or null. */
    public Object getFeature(String name) {
        return get(name);
    }
}
