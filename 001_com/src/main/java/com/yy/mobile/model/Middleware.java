/*
 * Handles the actions it accepts: canHandle filters them and process maps each one to an
 * observable stream of StateActions.
 */
package com.yy.mobile.model;

import io.reactivex.Observable;

public interface Middleware {

    boolean canHandle(Action action);

    Observable<? extends StateAction> process(Action action);
}
