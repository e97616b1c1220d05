/*
 * Single app-wide YYState store, reached only through INSTANCE; init seeds it with an all-default
 * state, the given middlewares and the reducers from YYState.createReducers.
 */
package com.yy.mobile.dreamer.baseapi.model.store;

import com.yy.mobile.model.Middleware;
import com.yy.mobile.model.store.AbstractStore;

import java.util.List;

/**
 * 一个app一个唯一的状态对象实例.
 *
 */
public class YYStore extends AbstractStore<YYState> {
    public static final YYStore INSTANCE = new YYStore();

    private YYStore() {
    }

    @Override
    public void init(List<Middleware> middlewares) {
        initState(
            new YYState.Builder().buildYYState(),
            middlewares,
            YYState.createReducers());
    }
}
