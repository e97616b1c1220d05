package com.yy.mobile.model;

import java.util.List;

/**
 * 可感知 ActionTypes 的状态改变监听器.
 *
 * @param <TState> status type
 */
public interface StateChangedListener2<TState> extends StateChangedListener<TState> {

    /**
     * The StateAction subclasses this listener wants to be told about.
     */
    List<Class<? extends StateAction>> getActionTypes();
}
