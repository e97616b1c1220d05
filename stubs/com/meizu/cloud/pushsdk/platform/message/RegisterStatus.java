// Stand-in for the Meizu push SDK's registration result: push id (token), code and message.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String pushId;
    private String code;
    private String message;

    public String getPushId() { return pushId; }

    public void setPushId(String pushId) { this.pushId = pushId; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    @Override
    public String toString() {
        return "RegisterStatus{pushId=" + pushId + ", code=" + code + ", message=" + message + "}";
    }
}
