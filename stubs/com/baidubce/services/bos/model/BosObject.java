// Stand-in for the BOS Android SDK (com.baidubce): a downloaded object.
package com.baidubce.services.bos.model;

import java.io.InputStream;

public class BosObject {
    private final ObjectMetadata objectMetadata;
    private final InputStream objectContent;

    public BosObject(ObjectMetadata objectMetadata, InputStream objectContent) {
        this.objectMetadata = objectMetadata;
        this.objectContent = objectContent;
    }

    public ObjectMetadata getObjectMetadata() { return objectMetadata; }

    public InputStream getObjectContent() { return objectContent; }
}
