/*
 * Singleton store for HomePageState, set up either from a caller-supplied initial state or from an
 * all-default state, with the caller's middlewares and HomePageState's reducers in both cases.
 */
package com.yy.mobile.plugin.homeapi.store;

import com.yy.mobile.model.Middleware;
import com.yy.mobile.model.store.AbstractStore;

import java.util.List;

public class HomePageStore extends AbstractStore<HomePageState> {

    public static final HomePageStore INSTANCE = new HomePageStore();

    private HomePageStore(){
    }

    public void initState(HomePageState initialState, List<Middleware> middlewares){
        initStore(initialState, middlewares, HomePageState.getReducers());
    }

    @Override
    public void initDefaultState(List<Middleware> middlewares) {
        // The default state has every field at false, 0 or null.
        initStore(new HomePageState.Builder().createState(),
                middlewares,HomePageState.getReducers());
    }

}
