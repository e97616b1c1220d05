// Stand-in for the BOS Android SDK (com.baidubce): error answered by the BOS service.
package com.baidubce;

public class BceServiceException extends BceClientException {

    public enum ErrorType { Client, Service, Unknown }

    private final String errorCode;
    private final String requestId;
    private final int statusCode;
    private final ErrorType errorType;

    public BceServiceException(String message, String errorCode, String requestId, int statusCode, ErrorType errorType) {
        super(message);
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.statusCode = statusCode;
        this.errorType = errorType;
    }

    public String getErrorCode() { return errorCode; }

    public String getRequestId() { return requestId; }

    public int getStatusCode() { return statusCode; }

    public ErrorType getErrorType() { return errorType; }
}
