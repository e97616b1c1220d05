// Stand-in for the BOS Android SDK (com.baidubce).
package com.baidubce.services.bos.model;

import java.util.ArrayList;
import java.util.List;

public class ListPartsResponse {
    private final List<PartSummary> parts = new ArrayList<>();

    public List<PartSummary> getParts() { return parts; }
}
