// Stand-in for the BOS Android SDK (com.baidubce): client settings.
package com.baidubce.services.bos;

import com.baidubce.Protocol;
import com.baidubce.auth.DefaultBceSessionCredentials;

public class BosClientConfiguration {
    private DefaultBceSessionCredentials credentials;
    private String endpoint;
    private Protocol protocol = Protocol.HTTP;
    private int uploadSegmentPart;

    public void setCredentials(DefaultBceSessionCredentials credentials) { this.credentials = credentials; }

    public DefaultBceSessionCredentials getCredentials() { return credentials; }

    public void setEndpoint(String endpoint) { this.endpoint = endpoint; }

    public String getEndpoint() { return endpoint; }

    public void setProtocol(Protocol protocol) { this.protocol = protocol; }

    public Protocol getProtocol() { return protocol; }

    public void setUploadSegmentPart(int kiloBytes) { this.uploadSegmentPart = kiloBytes; }
}
