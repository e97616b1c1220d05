// Stand-in for the BOS Android SDK (com.baidubce): a part listed by listParts.
package com.baidubce.services.bos.model;

public class PartSummary {
    private final int partNumber;
    private final String eTag;

    public PartSummary(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }

    public int getPartNumber() { return partNumber; }

    public String getETag() { return eTag; }
}
