// Stand-in for the BOS Android SDK (com.baidubce): request protocol.
package com.baidubce;

public enum Protocol {
    HTTP,
    HTTPS
}
