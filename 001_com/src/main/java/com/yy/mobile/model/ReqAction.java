package com.yy.mobile.model;

/**
 * A request action answered with a value of type T by the Processor registered for its class.
 *
 * @param <T> response type
 */
public interface ReqAction<T> extends Action {
}
