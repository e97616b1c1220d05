package com.garvato.core;

/**
 * An error of a core service: where it came from (domain), a code, a message and the cause.
 */
public class CoreError {

    /**
     * The part of the app that reported the error.
     */
    public enum Domain {
        Auth,
        Channel,
        Im,
        Http,
        Other
    }

    public Domain domain;
    public int code;
    public String message;
    public Throwable throwable;

    public CoreError(Domain domain, int code, String message) {
        this(domain, code, message, null);
    }

    public CoreError(Domain domain, int code) {
        this(domain, code, null, null);
    }

    public CoreError(Domain domain, int code, String message, Throwable throwable) {
        this.domain = domain;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }
}
