// Stand-in for the BOS Android SDK (com.baidubce): number and ETag of an uploaded part.
package com.baidubce.services.bos.model;

public class PartETag {
    private int partNumber;
    private String eTag;

    public PartETag() {
    }

    public PartETag(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }

    public void setPartNumber(int partNumber) { this.partNumber = partNumber; }

    public int getPartNumber() { return partNumber; }

    public void setETag(String eTag) { this.eTag = eTag; }

    public String getETag() { return eTag; }
}
