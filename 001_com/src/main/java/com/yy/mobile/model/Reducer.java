package com.yy.mobile.model;

/**
 * Turns one StateAction type (named by getActionClass) and the current state into the next
 * state; returning the same state object means nothing changed.
 */
public interface Reducer<TState, TAction extends StateAction> {

    TState reduce(TAction action, TState state);

    Class<TAction> getActionClass();
}
