// Stand-in for the Meizu push SDK's notification message.
package com.meizu.cloud.pushsdk.handler;

/**
 * Keeps only the self-defined content, unlike the SDK's fuller message.
 */
public class MzPushMessage {
    private String selfDefineContentString;

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String content) {
        selfDefineContentString = content;
    }

    @Override
    public String toString() {
        return "MzPushMessage{selfDefineContentString=" + selfDefineContentString + "}";
    }
}
