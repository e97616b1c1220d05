package com.yy.mobile.model;

/**
 * An action that changes state: a Reducer whose getActionClass names its class turns it into a
 * new state.
 */
public interface StateAction extends Action {
}
