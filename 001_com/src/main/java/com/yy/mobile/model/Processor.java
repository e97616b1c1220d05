/*
 * Handler for one request action class that returns its result directly, possibly null, typed T.
 */
package com.yy.mobile.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Processor<TAction extends ReqAction<T>, T> {

    @Nullable
    T process(TAction action);

    @NonNull
    Class<TAction> getActionClass();
}
